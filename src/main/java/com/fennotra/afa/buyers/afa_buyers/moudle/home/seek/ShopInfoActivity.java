/*
 * Shows one shop's detail screen: it reads the platId extra, shows a progress dialog and requests
 * the shop details, and a good reply fills the header views and then requests the first page of
 * the shop's goods. Scrolling to the footer calls onLoad, which asks for the next page until
 * totalPage is reached; page 1 replies replace the grid data and later pages are appended. The
 * follow button sends an add or a remove request depending on isAttenton, and each good reply
 * updates that flag, the button text and sends a broadcast. Every reply comes back through
 * onSuccessForObject, which branches on the flag number passed to httpRequestForObject (1 details,
 * 2 goods, 3 follow, 4 unfollow).
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.AlertDialogFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsAlbumActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.GoodsListAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.GoodsInfoModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.ShopInfoModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model.ShopTagModel;
import com.fennotra.afa.buyers.afa_buyers.network.Urls;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;
import com.fennotra.afa.buyers.afa_buyers.views.CustomGridView;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.view.NormalFooterView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfoActivity extends BaseActivity implements View.OnClickListener,
        Urls.ShopDetail, BaseFooterView.OnLoadListener {
    private ImageView backImageV;
    private View topview;
    private TextView visitTextV;//热度
    private LinearLayout notice_layout;//公告item
    private TextView noticeTextView;//公告的内容
    private ImageView homePageImagev;//主页图片
    private TextView attentionTextV;//关注按钮
    private RelativeLayout evaluateRelayout;//评价item，跳转到评价页面
    private CircleImageView shopLogoImageV;
    private TextView shopName;
    private TextView shopAddressTextV;//店铺地址
    private TextView openedTimeTextV;//开店时间
    private TextView saleCountTextV;//销售量
    private TextView updateCountTextV;//上新数
    private LinearLayout tagLayout;//标签的layout
    private LinearLayout shop_level_layout;//店铺等级的控件
    private TextView commentTextV;//评价总数
    private TextView scoreTextV;//店铺综合评分
    private RatingBar ratingBar;//店铺综合评分
    private LinearLayout typeLayout;//商家分类layout
    private LinearLayout introductLayout;//店铺介绍layout
    private LinearLayout contactLayout;//联系人layout
    private LinearLayout phoneLayout;//电话layout
    private CustomGridView gridView;//商品gridview
    private GoodsListAdapter goodsListAdapter;
    private Context context;
    private ScrollView scrollView;
    private NormalFooterView foorview;//gridview的加载更多
    /**
     * Sent as the cateId parameter of every goods-list request.
     */
    private String cateId;//商品分类
    /**
     * Shop id taken from the launching intent; it stays null if the extra is missing, and it is
     * sent with the details, goods, follow and unfollow requests.
     */
    private String platId;
    //装载商品数据
    private List<GoodsInfoModel> dataList = new ArrayList<>();
    private Gson gson = new Gson();
    private TextView titleView;
    /**
     * 1-based number of the goods page last requested; onLoad increases it before requesting, and
     * a reply for a later page that fails to parse moves it back by one.
     */
    private int page = 1;//页码
    /**
     * Taken from total_page in the last goods reply; it is 0 until then, so an early onLoad (1 >=
     * 0) only stops the footer.
     */
    private int totalPage = 0;//总页数
    /**
     * Stays null until a details reply with status 200 is parsed; the click cases that read it
     * break early while it is null.
     */
    private ShopInfoModel shopInfo;
    /**
     * Decides whether the follow button sends the add or the remove request; infoShop sets it from
     * is_shop_collection, and replies 3 and 4 change it on success.
     */
    private boolean isAttenton = false;//是否关注
    private ImageView rightImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.shop_info_main_layout);
        setTranslucentStatus();
        // Without this extra platId stays null and every request sends it as null.
        if (getIntent() != null && getIntent().hasExtra("platId")) {
            platId = getIntent().getStringExtra("platId");
        }
        // Views must be found before initEvents attaches listeners and the adapter to them.
        initViews();
        initEvents();
        // The dialog is closed in onSuccessForObject, which also runs for later replies.
        showProgressDialog();//显示dialog
        loadShopInfo();//获取商铺详情
    }

    private void initViews() {
        rightImageView= (ImageView) findViewById(R.id.title_right1_view);
        rightImageView.setImageResource(R.drawable.shopping);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.titleCeneter);
        titleView.setText("店铺详情");
        gridView = (CustomGridView) findViewById(R.id.goods_gridview);
        typeLayout = (LinearLayout) findViewById(R.id.shop_type_layout);
        introductLayout = (LinearLayout) findViewById(R.id.shop_introduce_layout);
        contactLayout = (LinearLayout) findViewById(R.id.shop_contact_layout);
        phoneLayout = (LinearLayout) findViewById(R.id.shop_phone_layout);
        backImageV = (ImageView) findViewById(R.id.title_left1_view);

        evaluateRelayout = (RelativeLayout) findViewById(R.id.shop_evaluate);
        shopLogoImageV = (CircleImageView) findViewById(R.id.shop_logo_imageview);
        homePageImagev = (ImageView) findViewById(R.id.shop_homepage_imageview);
        shopName = (TextView) findViewById(R.id.shop_name_textview);
        shopAddressTextV = (TextView) findViewById(R.id.shop_address_textview);
        noticeTextView = (TextView) findViewById(R.id.shop_notice_textview);
        openedTimeTextV = (TextView) findViewById(R.id.opendtime_textview);
        saleCountTextV = (TextView) findViewById(R.id.sale_textview);
        updateCountTextV = (TextView) findViewById(R.id.update_textview);
        visitTextV = (TextView) findViewById(R.id.visit_textview);
        attentionTextV = (TextView) findViewById(R.id.attention_textview);
        scrollView = (ScrollView) findViewById(R.id.goods_scrollview);
        foorview = (NormalFooterView) findViewById(R.id.footer);
        notice_layout = (LinearLayout) findViewById(R.id.notice_layout);
        // The position indexes dataList directly, so this relies on the field and the adapter
        // holding the same list.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent goodsDetail = new Intent(ShopInfoActivity.this, GoodsDetailActivity.class);
                goodsDetail.putExtra("goods_id", dataList.get(position).getGoods_id());
                startActivity(goodsDetail);
            }
        });
        topview = findViewById(R.id.top_view);
        topview.setFocusable(true);
        topview.setFocusableInTouchMode(true);
        topview.requestFocus();

        tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        scoreTextV = (TextView) findViewById(R.id.score_name_text);
        ratingBar = (RatingBar) findViewById(R.id.score_bar);
        commentTextV = (TextView) findViewById(R.id.comment_name_text);
        shop_level_layout = (LinearLayout) findViewById(R.id.shop_level_layout);
    }


    private void initEvents() {
        typeLayout.setOnClickListener(this);
        introductLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        backImageV.setOnClickListener(this);
        evaluateRelayout.setOnClickListener(this);
        attentionTextV.setOnClickListener(this);
        foorview.setOnLoadListener(this);
        homePageImagev.setOnClickListener(this);
        // The adapter starts on the same list instance as dataList; a page 1 reply later gives
        // both a new list.
        goodsListAdapter = new GoodsListAdapter(this, dataList);
        gridView.setAdapter(goodsListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left1_view:
                finish();
                break;
            // Broadcasts a tab-switch action with tab index 2 and then opens HomeActivity.
            case R.id.title_right1_view:
                Intent i = new Intent("switch_home_tab_action");
                i.putExtra("home_tab_index", 2);
                sendBroadcast(i);
                Intent i1 = new Intent(this, HomeActivity.class);
                startActivity(i1);
                break;
            // One button both follows and unfollows; which request goes out depends on isAttenton,
            // which changes only when a reply reports status 200.
            case R.id.attention_textview:
                //关注和取消关注点击事件
                if(!isAttenton)
                    ShopAttention();
                else
                    ShopAttentionRemove();
                break;
            case R.id.shop_homepage_imageview:
                if (shopInfo == null) break;
                // The gallery gets a list with the single header image.
                Intent imageIntent = new Intent(this, GoodsAlbumActivity.class);
                ArrayList<String> list = new ArrayList<>();
                list.add(shopInfo.getHome_image());
                imageIntent.putStringArrayListExtra("goods_albums", list);
                startActivity(imageIntent);
                break;
            // Needs no shop details, because platId comes from the intent, so it works before the
            // details reply arrives.
            case R.id.shop_evaluate:
                Intent evaluateIntent = new Intent(this, ShopEvaluateActivity.class);
                evaluateIntent.putExtra("platId", platId);
                startActivity(evaluateIntent);
                break;
            case R.id.shop_type_layout:
                if (shopInfo == null) break;
                Intent typeListIntent = new Intent(this, ShopTypelistActivity.class);
                typeListIntent.putExtra("platId", shopInfo.getPlatId());
                startActivity(typeListIntent);
                break;
            case R.id.shop_introduce_layout:
                if (shopInfo == null) break;
                Intent intent = new Intent(ShopInfoActivity.this,
                        ShopIntroduceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", shopInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // The title gets ":" plus the contact name only when a name is present, e.g. a name
            // "A" gives "联系人:A", and an empty name gives just "联系人".
            case R.id.shop_phone_layout:
                if (shopInfo == null) break;
                boolean empty = TextUtils.isEmpty(shopInfo.getCname());
                AlertDialogFragment.getInstance()
                        .setTitle("联系人" + (empty ? "" : (":" + shopInfo.getCname())))
                        .setTitleTextSize(16)
                        .setTitleColor(R.color.black)
                        .setContent("记得说是在手机商城上找到的")
                        .setContentTextSize(13)
                        .setWidthPercent(0.8f)
                        .setContentColor(R.color.first_color_text)
                        .setCancelText("取消")
                        .setPositiveText("确定")
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads shopInfo when the button is tapped; it was non-null when
                                // the dialog was built, and dialing is skipped when the real phone
                                // number is empty.
                                if(!TextUtils.isEmpty(shopInfo.getRealTel()))
                                CommonUtil.call(context ,shopInfo.getRealTel());
                            }
                        }).show(getSupportFragmentManager(), "dialog");
                break;
        }
    }

    /**
     * 加载店铺详情
     */
    private void loadShopInfo() {
        RequestParams params = new RequestParams();
        // openId comes from saved preferences, defaulting to an empty string; the reply's
        // is_shop_collection field then sets the follow state.
        params.put("openId", preferences.getString("openid", ""));
        params.put("platId", platId);
        // Flag 1 sends the reply to the details branch of onSuccessForObject.
        httpRequestForObject(1, "https://wap.mall.example/index.php?d=api102&c=shop&m=platFormInfo",
                params);
    }

    /**
     * 加载店铺商品
     */
    private void loadGoodsList() {
        RequestParams params = new RequestParams();
        params.put("platId", platId);
        // The page number is sent as a string; onLoad increases it before each call after the
        // first.
        params.put("page", page + "");
        params.put("cateId", cateId);
        // Flag 2 sends the reply to the goods branch, which replaces or appends depending on page.
        httpRequestForObject(2, "https://wap.mall.example/index.php?d=api102&c=shop&m=getPlatFormGoodsList",
                params);
    }

    //店铺关注
    private void ShopAttention() {
        RequestParams params = new RequestParams();
        params.put("openId", preferences.getString("openid", ""));
        params.put("platId", platId);
        httpRequestForObject(3, "https://wap.mall.example/index.php?d=api102&c=shop&m=addFavorityShop",
                params);
    }
    //店铺取消关注
    private void ShopAttentionRemove() {
        RequestParams params = new RequestParams();
        params.put("openId", preferences.getString("openid", ""));
        // Unfollowing sends the shop id under the key sIds, unlike the other requests, which use
        // platId.
        params.put("sIds", platId);
        httpRequestForObject(4, "https://wap.mall.example/index.php?d=api102&c=shop&m=getFavorityShopListRemove",
                params);
    }
    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result) {
        super.onSuccessForObject(flag, tag, result);
        // Runs for every flag, so the dialog opened in onCreate is closed by whichever reply
        // arrives first.
        dismissProgressDialog();
        switch (flag) {
            case 1://店铺详情
                try {
                    int status = result.getInt("status");
                    // With a status other than 200 the server message is shown, and neither the
                    // header nor the goods list is loaded.
                    if (status != 200) {
                        showToast(context, result.optString("msg"));
                        break;
                    }
                    // The header is filled before goods are requested, so goods are fetched only
                    // after the details parse without error.
                    shopInfo = gson.fromJson(result.getJSONObject("data").toString(), ShopInfoModel.class);
                    infoShop();
                    loadGoodsList();//请求店铺商品数据
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(context, result.optString("msg"));
                }
                break;
            case 2://店铺商品
                try {
                    // The status value is not compared; reading it only sends a reply without a
                    // status field into the catch.
                    result.getInt("status");
                    JSONArray array = result.getJSONArray("data");
                    // This local list has the same name as the field; the field is reached through
                    // this.dataList below.
                    List<GoodsInfoModel> dataList = gson.fromJson(array.toString(),
                            new TypeToken<List<GoodsInfoModel>>() {
                            }.getType());
                    totalPage = result.getInt("total_page");
                    // For page 1 the field is pointed at the new list, so grid click positions
                    // index the same items the adapter now shows.
                    if (page == 1) {
                        this.dataList = dataList;
                        goodsListAdapter.changeData(dataList);
                    } else {
                        // An empty later page adds nothing, but the footer is still stopped below.
                        if (dataList.size() > 0) {
                            this.dataList.addAll(dataList);
                            goodsListAdapter.addDate(dataList);
                        }
                    }
                    // Stopping here ends the footer's loading state after each good reply,
                    // whichever page it was.
                    foorview.stopLoad();//每次请求成功后，把加载中的文字隐藏
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Moves page back so the next onLoad asks for the same page again, e.g. page 3
                    // fails, becomes 2, and the next onLoad requests 3 once more.
                    if (page > 1) page--;
                    foorview.stopLoad();
                }
                break;
            case 3://店铺关注
                try {
                    int status = result.getInt("status");
                    // Only status 200 changes the follow state; any other status shows the server
                    // message and keeps the button as it is.
                    if (status == 200) {
                        showToast(context, "关注成功");
                        isAttenton = true;
                        attentionTextV.setText("已关注");
                        // Sends the shop id in a broadcast after a successful follow.
                        Intent i = new Intent("add_shop_attention_receiver");
                        i.putExtra("attention_plat_id", platId);
                        context.sendBroadcast(i);
                    }
                    else
                        showToast(context, result.getString("msg").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4://店铺取消关注
                try {
                    int status = result.getInt("status");
                    if (status == 200) {
                        showToast(context, "已取消关注");
                        isAttenton = false;
                        attentionTextV.setText("关注");
                        // Sends the shop id in a broadcast after a successful unfollow, using a
                        // different action from the follow one.
                        Intent i = new Intent("remove_shop_attention_receiver");
                        i.putExtra("attention_plat_id", platId);
                        context.sendBroadcast(i);
                    }
                    else
                        showToast(context, result.getString("msg").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 展示店铺信息
     */
    private void infoShop() {
        //加载图标
        ImageLoader.getInstance().displayImage(shopInfo.getPlatLogo(), shopLogoImageV);
        //加载头部大图片
        ImageLoader.getInstance().displayImage(shopInfo.getHome_image(), homePageImagev);
        //店铺名称
        shopName.setText(shopInfo.getPlatName());
        //店铺地址
        shopAddressTextV.setText(shopInfo.getShop_area());
        //店铺公告
        if (shopInfo.getNotice() == null || shopInfo.getNotice().equals(""))
            notice_layout.setVisibility(View.GONE);
        else {
            notice_layout.setVisibility(View.VISIBLE);
            noticeTextView.setText(shopInfo.getNotice());
        }
        //开店时间
        openedTimeTextV.setText(shopInfo.getCreateTime());
        //销量
        saleCountTextV.setText(shopInfo.getSold_num());
        //上新数
        updateCountTextV.setText(shopInfo.getUpdate_goods_count());
        //浏览量
        visitTextV.setText(shopInfo.getVisited_num());
        //评分
        ratingBar.setRating(Float.parseFloat(shopInfo.getAverage()));
        //综合评分
        scoreTextV.setText(shopInfo.getAverage() + " | ");
        //评价总数
        commentTextV.setText(shopInfo.getComment_total() + "条评价");
        //是否关注
        if (shopInfo.getIs_shop_collection().equals("1")) {
            attentionTextV.setText("已关注");
            isAttenton = true;
        }else {
            attentionTextV.setText("关注");
            isAttenton = false;
        }
        // Each tag becomes one ImageView that is 15dp tall, as wide as its content, with a 5dp
        // left gap; adjustViewBounds lets the width follow the image's shape.
        if(shopInfo.getPlatTag() != null && shopInfo.getPlatTag().size() > 0){
            shop_level_layout.setVisibility(View.VISIBLE);
            List<ShopTagModel> platTag = shopInfo.getPlatTag();
            for(ShopTagModel tag : platTag){
                ImageView tagImage = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, DeviceUtil.dip2px(this,15));
                params.leftMargin = DeviceUtil.dip2px(this,5);
                tagImage.setLayoutParams(params);
                tagImage.setAdjustViewBounds(true);
                // A new options object is built for each tag and turns on in-memory caching for
                // the tag images.
                DisplayImageOptions option_1 = new DisplayImageOptions.Builder()
                        .showImageOnFail(0)
                        .showImageForEmptyUri(0)
                        .cacheInMemory()
                        .build();
                ImageLoader.getInstance().displayImage(tag.getTagPic(), tagImage, option_1);
                // Tag views are only ever added here, so the row grows by one view for each tag in
                // the parsed list.
                tagLayout.addView(tagImage);
            }
        }else{
            // With no tags both the level row and the tag row are hidden.
            shop_level_layout.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoad(BaseFooterView baseFooterView) {
        // Stops loading once the last page is reached, e.g. page 2 with totalPage 2 only stops the
        // footer, while page 1 with totalPage 3 moves to page 2 and requests it.
        if (page >= totalPage) {
            foorview.stopLoad();
        } else {
            page++;
            loadGoodsList();
        }
    }

}
