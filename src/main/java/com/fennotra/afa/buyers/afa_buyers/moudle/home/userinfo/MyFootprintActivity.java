/*
 * Shows the user's browsing history as a paged, pull-to-refresh list of goods, grouped by date.
 * processLogic builds the views and requests page mPage. onRefresh resets the page to 1 and
 * onLoadMore moves to the next page; both go through loadDatas. onSuccessForObject parses the
 * reply, replaces the list on page 1 or appends later pages, and sets the no-more-data footer. A
 * scroll listener keeps the floating top_view label in step with the date group of the top row,
 * and a Handler reveals that label a second after a non-empty first page.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreListActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.ShareFragment;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.adapter.FootprintAdapter;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.model.FootprintGoodModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.model.OnClickShare;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afalibrary.utils.DeviceUtil;
import com.loopj.android.http.RequestParams;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFootprintActivity extends RefreshLoadMoreListActivity implements OnClickShare, AdapterView.OnItemClickListener {
    private PullableListView mListView;
    private FootprintAdapter adapter;
    /**
     * Pixel offset of the first visible child's top edge, recomputed on every scroll callback; it
     * is zero or negative once that row starts leaving the screen.
     */
    private int newTop;
    /**
     * Floating date header above the list, showing the group date of the row at the top.
     */
    private TextView top_view;

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.myfootprintactivity);
    }

    @Override
    protected void processLogic() {
        initView();
        loadDatas();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtil.configToolbar(toolbar, mContext);
        mListView = (PullableListView) findViewById(R.id.list);
        top_view = (TextView) findViewById(R.id.top_view);
        mTotalList = new ArrayList();
        adapter = new FootprintAdapter(this, mTotalList, this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.order_emptylist, null);
        // setEmptyView only switches visibility, so the empty view goes into the window over the list.
        ((ViewGroup) mListView.getParent().getParent()).addView(emptyView);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.order_empty_text);
        emptyText.setText("您还没有任何浏览记录");
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.history_default, 0, 0);
        TextView order_empty_store = (TextView) emptyView.findViewById(R.id.order_empty_store);
        // This click is routed to onClick(View), whose order_empty_store case sends the user back
        // to HomeActivity.
        order_empty_store.setOnClickListener(this);
        mListView.setEmptyView(emptyView);
    }

    @Override
    public void onRefresh(BaseHeaderView view) {
        super.onRefresh(view);
        // The header stays hidden through the reload and only comes back through the delayed
        // handler message after a non-empty first page.
        top_view.setVisibility(View.GONE);
        mPage = 1;
        loadDatas();
    }

    @Override
    protected void setListener() {
        mHeaderView.setOnRefreshListener(this);
        mListView.setOnLoadMoreListViewListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @TargetApi(11)
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View v = mListView.getChildAt(0);
                int i = mListView.getFirstVisiblePosition();
                // With no child, for example an empty list, the offset falls back to 0, so the
                // header text is left alone.
                newTop = (null == v) ? 0 : v.getTop();
                float y = DeviceUtil.px2dip(getContext(), newTop);
                // The header switches only once the top row has scrolled at least 40 units up
                // after DeviceUtil.px2dip conversion. For example, y = -45 passes and y = -30 does
                // not.
                if (-y >= 40) {
                    // The first visible position is used directly as an index into the adapter's
                    // data. Text is rewritten only when the date differs, so repeated scroll
                    // events do not reset the same label.
                    FootprintGoodModel model = (FootprintGoodModel) adapter.getDatas().get(i);
                    if (!(model.getGroupDate().equals(top_view.getText().toString().trim())))
                        top_view.setText(model.getGroupDate().trim());
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        mPage++;
        loadDatas();
    }

    private void loadDatas() {
        RequestParams params = new RequestParams();
        params.put("token", preferences.getString("token", ""));
        params.put("page", "" + mPage);
        // Flag 1 tags this request so onSuccessForObject can tell its replies apart.
        httpRequestForObject(1, "https://wap.shop.example/index.php?d=api130&c=user&m=getGoodsViewLog", params);
    }

    @Override
    public void onSuccessForObject(int flag, int tag, JSONObject result) {
        super.onSuccessForObject(flag, tag, result);
        Log.d("TAG", result.toString());
        try {
            // Replies with another flag or a status other than 200 change nothing. A missing key
            // makes the get calls throw, and the catch drops the whole page.
            if (flag == 1 && result.getInt("status") == 200) {
                List<FootprintGoodModel> datas = new ArrayList<FootprintGoodModel>();
                JSONArray array = result.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    String phone = data.getString("phone");
                    String goodsId = data.getString("goodsId");
                    String thumb = data.getString("thumb");
                    String proName = data.getString("proName");
                    String groupDate = data.getString("groupDate");
                    String goodsIsShow = data.getString("goodsIsShow");
                    String share_url = data.getString("share_url");
                    String platName = data.getString("platName");

                    JSONObject fixedPrice = data.getJSONObject("fixedPrice");
                    String min = fixedPrice.getString("min");
                    String max = fixedPrice.getString("max");
                    FootprintGoodModel model = new FootprintGoodModel(goodsIsShow, phone, goodsId, min, max, thumb, proName, groupDate, platName, share_url);
                    // Only rows with goodsIsShow "1" are kept, so a page can yield fewer rows than
                    // the server sent, or none at all.
                    if (goodsIsShow.equals("1")) {// 只显示上架的商品
                        datas.add(model);
                    }
                }

                // Page 1 replaces the list and seeds the header with the first kept row's date.
                if (mPage == 1) {
                    adapter.setDatas(datas);
                    if (datas.size() > 0) {
                        top_view.setText(datas.get(0).getGroupDate());
                    }
                } else {
                    // Pages up to total_page are appended; beyond it only a toast appears. For
                    // example, with total_page 3, page 4 appends nothing.
                    if (mPage < result.getInt("total_page")) {
                        adapter.addDatas(datas);
                    } else if (mPage == result.getInt("total_page")) {
                        adapter.addDatas(datas);
                    } else {
                        showToast(this, "已经是最后一页了");
                    }

                }
                // These end calls run for every status-200 reply, whatever the page.
                end();
                // A non-empty first page shows the header 1000 ms later through the handler's what
                // 1 message. An empty first page keeps it hidden.
                if (mPage == 1 && datas.size() > 0) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else if (mPage == 1 && datas.size() == 0) {
                    top_view.setVisibility(View.GONE);
                }
                mListView.doneMore();
                // Once the page reaches total_page the footer shows no-more-data. For example, a
                // total_page of 1 sets it right after the first load.
                if (mPage >= result.getInt("total_page")) {
                    mListView.noMoreData("暂无更多数据");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction, so it is bound to the thread that builds the activity. Only
     * message what 1 is handled, and it reveals the date header.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                top_view.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left1_view:
                finish();
                break;
            case R.id.order_empty_store://去转转
                Intent intent = new Intent(this, HomeActivity.class);
                // CLEAR_TASK together with NEW_TASK discards the current task, so HomeActivity
                // starts as the root of a fresh one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onClick(FootprintGoodModel model) {
        ShareFragment.getInstance(model.getShare_url(),//文章地址
                model.getThumb(),//icon地址
                model.getProName() + " - " + model.getPlatName(),//标题
                "败家和恋爱一样，适合的，才是最好的~",//描述内容
                model.getProName() + "败家必囤，好看到cry。",//微信分享内容
                ""//微信分享链接
        ).show(getSupportFragmentManager(), "share");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        // Here too the list position indexes the adapter data directly. CLEAR_TOP reuses an
        // existing detail screen in the stack and drops the screens above it.
        intent.putExtra("goods_id", ((FootprintGoodModel) adapter.getDatas().get(position)).getGoodsId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
