/*
 * Shows a shop's review summary and a paged list of its reviews, with tabs that filter the list by
 * category. onCreate reads the shop id from the intent and binds the views, then requests page 1
 * only when the user is logged in; otherwise it shows the empty-state panel with a login prompt.
 * Each request sends the current ctype and page, and onSuccessForObject fills the rating header on
 * page 1, then either replaces the list (page 1) or appends to it (later pages). Tab clicks and
 * onRestart reset page to 1, and the footer's load callback moves one page forward until totalPage
 * is reached. The scroll listener moves the tab strip between two containers so it stays pinned
 * once scrolled past.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.ShopEvaluateAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.ShopTypeAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.EvaluateListModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.PlatTitleModel;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.startpage.LoginActivity;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CustomListView;
import com.fennotra.afa.buyers.afa_buyers.views.HeaderScrollView;
import com.google.gson.Gson;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.view.NormalFooterView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺评价页面
 */
public class ShopEvaluateActivity extends BaseActivity implements View.OnClickListener,
        HeaderScrollView.OnScrollListener, Urls.ShopDetail, BaseFooterView.OnLoadListener {


    private TextView titleNameTextV, platInvateTextV, evaCountTextv;//评价人数
    private TextView allTextV, goodTextV, commonlyTextV, babTextV, imageTextV;//评价人数
    private TextView allNameTextV, goodNameTextV, commonlyNameTextV, badNameTextV, imageNameTextV;
    private LinearLayout allLayout, goodLayout, commonlyLayout, badLayout, imageLayout;
    private ImageView backImageV;
    private CustomListView listView;
    /**
     * Scroll offset at which the tab strip moves into the pinned container; measured from
     * tag01Layout on the first scroll event, not at layout time.
     */
    private int tophigh;
    private LinearLayout tag01Layout, tag02Layout, tabViews;
    private NormalFooterView footerView;
    private HeaderScrollView scrollView;
    private View topView;
    /**
     * Ensures tophigh is measured only once, even if the measured value is 0.
     */
    private boolean isFirst = true;
    private Gson gson;
    private PlatTitleModel platMember;
    private ShopTypeAdapter typeAdapter;
    private RatingBar goodsRb, serviceRb, sendRb;
    private List<EvaluateListModel> evaluateList;
    private ShopEvaluateAdapter evaluateAdapter;
    private String plateId;
    /**
     * page is the next page to request (1-based); totalPage comes from the response's page_num and
     * bounds onLoad.
     */
    private int page = 1, totalPage;
    private LinearLayout noMessLayout;
    private RelativeLayout mainLayout;
    private TextView vErrorMsg, gotoPlatTextV;
    /**
     * Review filter sent with each request; onClick sets it to one of all, good, commonly, bad or
     * image, and it persists across paging and reloads.
     */
    private String ctype = "all";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_evaluate_layout);
        setTranslucentStatus();
        gson = new Gson();
        // Without the platId extra, plateId stays null and that null is what gets put into the
        // request.
        if (null != getIntent() && getIntent().hasExtra("platId")) {
            plateId = getIntent().getStringExtra("platId");
        }
        initViews();
        initEvents();
        // The login check decides both the empty-state wording and whether any request is made; a
        // logged-out user never triggers loadEvaluateList here.
        boolean login = SharedPreferenceUtil.isLogin(ShopEvaluateActivity.this);
        vErrorMsg.setText(login ? "暂无评价" : "登录后查看我的评价");
        gotoPlatTextV.setText(login ? "返回店铺主页" : "登录/注册");
        if (login) {
            showProgressDialog();
            loadEvaluateList();
        } else {
            noMessLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes every request key on each call, so values left in the shared params map from an
     * earlier call are overwritten rather than added to.
     */
    private void loadEvaluateList() {
        params.put("platId", plateId);
        params.put("openId", preferences.getString("openid",""));
        params.put("ctype", ctype);
        params.put("page", "" + page);
        // Request tag 1 is what onSuccessForObject matches in its case 1.
        httpRequestForObject(1, "http://wap.market.example/index.php?d=api130&c=comment&m=commentList", params);
    }

    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result) {
        super.onSuccessForObject(flag, tag, result);
        switch (flag) {
            case 1:
                try {
                    // getInt throws JSONException when status or page_num is missing or not
                    // numeric, which skips straight to the catch block and the empty state on page
                    // 1.
                    result.getInt("status");
                    totalPage = result.getInt("page_num");
                    // The whole response object is mapped to PlatTitleModel, so the summary
                    // figures and the review array come from the same JSON.
                    platMember = gson.fromJson(result.toString(), PlatTitleModel.class);
                    if (null != platMember) {
                        List<EvaluateListModel> dataList = platMember.getData();
                        // The rating header and counts are refreshed only from first-page
                        // responses, including those after a tab switch, so later pages cannot
                        // change them.
                        if (page == 1) {
                            initPlatInfo();
                            noMessLayout.setVisibility(View.GONE);
                            mainLayout.setVisibility(View.VISIBLE);
                        }
                        // A non-empty page 1 replaces the adapter data; a non-empty later page is
                        // appended, so scrolling through three pages shows all three in order.
                        if (null != dataList && dataList.size() > 0) {
                            if (page == 1) {
                                evaluateAdapter.setDataList(dataList);
                                this.evaluateList = dataList;
                                listView.setVisibility(View.VISIBLE);
                                noMessLayout.setVisibility(View.GONE);
                                mainLayout.setVisibility(View.VISIBLE);
                            } else {
                                evaluateAdapter.addDataList(dataList);
                            }
                        } else {
                            // An empty later page changes nothing visible; only an empty first
                            // page hides the list and shows the empty-state text.
                            if (page == 1) {
                                listView.setVisibility(View.GONE);
                                noMessLayout.setVisibility(View.VISIBLE);
                                mainLayout.setVisibility(View.GONE);
                                boolean login = SharedPreferenceUtil.isLogin(ShopEvaluateActivity.this);
                                vErrorMsg.setText(login ? "暂无评价" : "登录后查看我的评价");
                                gotoPlatTextV.setText(login ? "返回店铺主页" : "登录/注册");
                            }
                        }
                    } else {
                        if (page == 1) {
                            noMessLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);
                            boolean login = SharedPreferenceUtil.isLogin(ShopEvaluateActivity.this);
                            vErrorMsg.setText(login ? "暂无评价" : "登录后查看我的评价");
                            gotoPlatTextV.setText(login ? "返回店铺主页" : "登录/注册");
                        }
                    }
                    // The footer is stopped on every parsed response so a pending load-more
                    // spinner ends whether or not data arrived.
                    stopLoad();
                } catch (JSONException e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                    stopLoad();
                    if (page == 1) {
                        noMessLayout.setVisibility(View.VISIBLE);
                        mainLayout.setVisibility(View.GONE);
                    }
                }
                dismissProgressDialog();
                break;
        }
    }

    /**
     * Fills the header from the first-page model: the good percentage gets a "%" suffix, and each
     * tab count is wrapped in parentheses, e.g. a total of 12 shows "(12)". The three average
     * strings must parse as floats, e.g. "4.5" sets a rating of 4.5.
     */
    private void initPlatInfo() {
        platInvateTextV.setText(platMember.getGoodPriv() + "%");
        goodsRb.setRating(Float.parseFloat(platMember.getProMatchAvg()));
        serviceRb.setRating(Float.parseFloat(platMember.getServiceQuality()));
        sendRb.setRating(Float.parseFloat(platMember.getDeliverySpeedAvg()));
        evaCountTextv.setText(platMember.getTotal() + "条评论");
        allTextV.setText("(" + platMember.getTotal() + ")");

        goodTextV.setText("(" + platMember.getGoodtotal() + ")");
        commonlyTextV.setText("(" + platMember.getCommonlyTotal() + ")");
        babTextV.setText("(" + platMember.getBadTotal() + ")");
        imageTextV.setText("(" + platMember.getHaveImgTotal() + ")");
    }

    @Override
    public void onScroll(int scrollY) {
        Log.d("testuser", "scrollY=&gt;" + scrollY);
        // On the first scroll event tophigh is taken from tag01Layout's top; if that top is 300,
        // then scrollY of 300 or more pins the strip and anything less returns it.
        if (tophigh == 0) {
            if (isFirst) {
                tophigh = tag01Layout.getTop();
                isFirst = false;
            }
        }
        if (scrollY >= tophigh) {
            // The parent check keeps the strip from being removed and re-added on every scroll
            // event, and keeps addView from receiving a view that still has a parent.
            if (tabViews.getParent() != tag02Layout) {
                tag01Layout.removeView(tabViews);
                tag02Layout.addView(tabViews);
            }
        } else {
            if (tabViews.getParent() != tag01Layout) {
                tag02Layout.removeView(tabViews);
                tag01Layout.addView(tabViews);
            }
        }
    }

    private void initViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.main_relayout);
        // The main content stays hidden until a first page arrives, so no empty header is shown
        // before data.
        mainLayout.setVisibility(View.GONE);
        noMessLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        titleNameTextV = (TextView) findViewById(R.id.titleCeneter);
        backImageV = (ImageView) findViewById(R.id.title_left1_view);
        tag01Layout = (LinearLayout) findViewById(R.id.tab01_layout);
        tag02Layout = (LinearLayout) findViewById(R.id.tab02_layout);
        tabViews = (LinearLayout) findViewById(R.id.tab_layout);
        scrollView = (HeaderScrollView) findViewById(R.id.evaluate_scrollview);
        scrollView.setOnScrollListener(this);
        topView = (View) findViewById(R.id.top_view);
        topView.setFocusable(true);
        topView.setFocusableInTouchMode(true);
        topView.requestFocus();
        platInvateTextV = (TextView) findViewById(R.id.good_invate_textview);
        goodsRb = (RatingBar) findViewById(R.id.ratingbar_goods);
        serviceRb = (RatingBar) findViewById(R.id.ratingbar_service);
        sendRb = (RatingBar) findViewById(R.id.ratingbar_send);
        evaCountTextv = (TextView) findViewById(R.id.eva_count_textview);

        goodTextV = (TextView) findViewById(R.id.good_textview);
        allTextV = (TextView) findViewById(R.id.all_textview);
        commonlyTextV = (TextView) findViewById(R.id.commonly_textview);
        babTextV = (TextView) findViewById(R.id.bad_textview);
        imageTextV = (TextView) findViewById(R.id.image_textview);
        allNameTextV = (TextView) findViewById(R.id.all_name_textview);
        goodNameTextV = (TextView) findViewById(R.id.good_name_textview);
        commonlyNameTextV = (TextView) findViewById(R.id.commonly_name_textview);
        badNameTextV = (TextView) findViewById(R.id.bad_name_textview);
        imageNameTextV = (TextView) findViewById(R.id.image_name_textview);
        allLayout = (LinearLayout) findViewById(R.id.all_layout);
        goodLayout = (LinearLayout) findViewById(R.id.good_layout);
        commonlyLayout = (LinearLayout) findViewById(R.id.commonly_layout);
        badLayout = (LinearLayout) findViewById(R.id.bad_layout);
        imageLayout = (LinearLayout) findViewById(R.id.image_layout);
        footerView = (NormalFooterView) findViewById(R.id.footer);
        gotoPlatTextV = (TextView) findViewById(R.id.cart_goto_shopping_textview);
        vErrorMsg = (TextView) findViewById(R.id.message);
    }

    /**
     * Must run after initViews, since it uses the footer, title and tab views found there; the
     * list adapter starts with an empty list that page 1 later replaces.
     */
    private void initEvents() {
        titleNameTextV.setText(getResources().getString(R.string.shop_evaluate));
        backImageV.setOnClickListener(this);

        listView = (CustomListView) findViewById(R.id.evaluate_listview);
        evaluateAdapter = new ShopEvaluateAdapter(this, new ArrayList<EvaluateListModel>());
        listView.setAdapter(evaluateAdapter);
        footerView.setOnLoadListener(this);
        allLayout.setOnClickListener(this);

        goodLayout.setOnClickListener(this);
        commonlyLayout.setOnClickListener(this);
        badLayout.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        gotoPlatTextV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab branch clears every highlight first, colours only its own name and count, sets
        // ctype and reloads from page 1.
        if (v == backImageV) {
            finish();
            System.gc();
        } else if (v == allLayout) {
            resetTextView();
            allNameTextV.setTextColor(getResources().getColor(R.color.orange));
            allTextV.setTextColor(getResources().getColor(R.color.orange));
            ctype = "all";
            reLoadDate();
        } else if (v == goodLayout) {
            resetTextView();
            goodNameTextV.setTextColor(getResources().getColor(R.color.orange));
            goodTextV.setTextColor(getResources().getColor(R.color.orange));
            ctype = "good";
            reLoadDate();
        } else if (v == commonlyLayout) {
            resetTextView();
            commonlyNameTextV.setTextColor(getResources().getColor(R.color.orange));
            commonlyTextV.setTextColor(getResources().getColor(R.color.orange));
            ctype = "commonly";
            reLoadDate();
        } else if (v == badLayout) {
            resetTextView();
            badNameTextV.setTextColor(getResources().getColor(R.color.orange));
            babTextV.setTextColor(getResources().getColor(R.color.orange));
            ctype = "bad";
            reLoadDate();
        } else if (v == imageLayout) {
            resetTextView();
            imageNameTextV.setTextColor(getResources().getColor(R.color.orange));
            imageTextV.setTextColor(getResources().getColor(R.color.orange));
            ctype = "image";
            reLoadDate();
        } else if (v == gotoPlatTextV) {
            // The empty-state button does different things by login state: logged-in users go
            // back, others are sent to login, and onRestart reloads once they return logged in.
            boolean login = SharedPreferenceUtil.isLogin(ShopEvaluateActivity.this);
            if (login) {
                this.finish();
            }else{
                Intent i = new Intent(this, LoginActivity.class);
                startActivity(i);
            }
        }
    }

    @Override
    public void onLoad(BaseFooterView baseFooterView) {
        // With totalPage 3, a load at page 3 only stops the footer; at page 2 it advances to 3 and
        // requests that page.
        if (page >= totalPage) {
            stopLoad();
        } else {
            page++;
            loadEvaluateList();
        }
    }

    private void stopLoad() {
        footerView.stopLoad();
    }

    private void resetTextView() {
        allNameTextV.setTextColor(getResources().getColor(R.color.text_light_grey));
        goodNameTextV.setTextColor(getResources().getColor(R.color.text_light_grey));
        commonlyNameTextV.setTextColor(getResources().getColor(R.color.text_light_grey));
        badNameTextV.setTextColor(getResources().getColor(R.color.text_light_grey));
        imageNameTextV.setTextColor(getResources().getColor(R.color.text_light_grey));

        allTextV.setTextColor(getResources().getColor(R.color.text_light_grey));
        goodTextV.setTextColor(getResources().getColor(R.color.text_light_grey));
        commonlyTextV.setTextColor(getResources().getColor(R.color.text_light_grey));
        babTextV.setTextColor(getResources().getColor(R.color.text_light_grey));
        imageTextV.setTextColor(getResources().getColor(R.color.text_light_grey));
    }

    /**
     * Shows the progress dialog and restarts paging at page 1 with the current ctype, so the
     * response replaces the list and refreshes the header.
     */
    private void reLoadDate() {
        showProgressDialog();
        page = 1;
        loadEvaluateList();
    }

    @Override
    protected void onRestart() {
        Log.i("------1-----", "loginloginlogin");
        super.onRestart();
        // Reloading on every restart while logged in picks up a login completed in LoginActivity
        // and refreshes data after returning from any other screen.
        boolean login = SharedPreferenceUtil.isLogin(ShopEvaluateActivity.this);
        if(login){
            reLoadDate();
        }

    }
}
