/*
 * Lists the shops that match the keyword held by the enclosing SearchResultActivity, page by page,
 * with pull-to-refresh, load-more and retry. Every trigger ends in searchShop, which asks
 * SearchShopPresenter for the current mPage. The answer returns to onSearchShopResult, which
 * builds the adapter over the shared mTotalList on the first result, replaces the list for page 1
 * and appends otherwise. mPage and mTotalList come from RefreshLoadMoreFragment and are shared by
 * all these paths. Taps inside a shop row open one of its first three goods or the shop page, and
 * a login-change event restyles the rows.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.HotGoods;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PlatDetail;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.SearchShopPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.PurchaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.SearchShopAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.MobclickAgentUtil;
import com.umeng.analytics.MobclickAgent;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.LoadMoreFooterView;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableLoadMoreRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果的店铺
 */
public class SearchPlatResultFragment extends RefreshLoadMoreFragment<PlatDetail> implements HttpView.SearchShopView,
        BaseHeaderView.OnRefreshListener, OnLoadMoreListener, LoadMoreFooterView.OnRetryListener, SearchShopAdapter
                .OnItemActionListener {

    @Bind(R.id.header) NormalHeaderView mRefreshHeader;
    @Bind(R.id.recycler_view) PullableLoadMoreRecyclerView mRecyclerView;
    /**
     * Taken from the recycler view in initialize. Its status switches between hidden, end of list
     * and error.
     */
    private LoadMoreFooterView mLoadMoreView;

    private SearchShopPresenter mSearchShopP;
    private SearchShopAdapter mAdapter;

    public static SearchPlatResultFragment getInstance() {
        SearchPlatResultFragment fragment = new SearchPlatResultFragment();
        return fragment;
    }

    /**
     * Left empty because processLogic sends the first request instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_search_plat_result);
    }

    @Override
    protected void initialize() {
        // The presenter reports back to this fragment through the SearchShopView callbacks, such
        // as onSearchShopResult.
        mSearchShopP = new SearchShopPresenter();
        mSearchShopP.setView(this);
        // Reads mRecyclerView, so view binding must already have run. setListener later relies on
        // this field being set.
        mLoadMoreView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
    }

    @Override
    protected void processLogic() {
        showProgress();
        searchShop();
    }

    /**
     * 重新设置为第一页面
     */
    public void resetPage() {
        // Only resets the page and shows progress. No request goes out until searchShop is called.
        mPage = 1;
        showProgress();
    }

    public void searchShop() {
        String keyword = "";
        // If the fragment is detached, getActivity returns null, the keyword stays empty and the
        // request is still sent. The cast assumes the host is a SearchResultActivity.
        SearchResultActivity activity = (SearchResultActivity) getActivity();
        if (activity != null) {
            keyword = activity.getKeyword();
        }
        // mPage is sent as it stands and is not changed here.
        mSearchShopP.searchShop(keyword, mPage);
    }

    @Override
    protected void setListener() {
        mRefreshHeader.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mLoadMoreView.setOnRetryListener(this);
    }

    @Override
    public void onSearchShopResult(List<PlatDetail> data, BaseRep rep) {
        // Hides the progress, the refresh spinner and the footer before handling any page's data.
        loadEnd();
        // The first result builds the adapter over mTotalList itself, so later changes to that
        // list reach the screen through the notify calls below.
        if (mAdapter == null) {
            addData(data);
            mAdapter = new SearchShopAdapter(mContext, mTotalList);
            mAdapter.setOnItemActionListener(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).
                    color(0).
                    size(1).
                    build());
            mRecyclerView.setIAdapter(mAdapter);

        } else if (isFirstPage()) {
            mTotalList.clear();
            addData(data);
            mAdapter.notifyDataSetChanged();
        } else {
            // Example: with 20 rows shown and a page that adds 10, start is 20 and size is the 10
            // that addDataForResult returns, so 10 rows are announced at position 20.
            int start = mTotalList.size();
            int size = addDataForResult(data);
            mAdapter.notifyItemRangeInserted(start, size);
        }
        isPagePlus(data);
        // An empty total list shows the no-results view. A non-empty list with a null or empty
        // page marks the footer as the end.
        if (mTotalList.isEmpty()) {
            showNotDataView();
        } else if (data == null || data.isEmpty()) {
            mLoadMoreView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
    }

    /**
     * 显示没有数据的 样式
     */
    private void showNotDataView() {
        // The button opens PurchaseActivity with FLAG_ACTIVITY_CLEAR_TOP, so any activities above
        // an existing instance are cleared, and it logs a tab_find event.
        showView("搜索不到,不如试试", "采购发布", R.drawable.goods_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PurchaseActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Map<String, String> map = new HashMap<>();
                map.put("find_detail", MobclickAgentUtil.getFindNotData());
                MobclickAgent.onEvent(mContext, "tab_find", map);
            }
        });
    }

    /**
     * 取消显示正在刷新或者加载更多
     */
    private void loadEnd() {
        dismissHttpView();
        mRefreshHeader.stopRefresh();
        mLoadMoreView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    public void onHttpFailure(long requestId, String errorCode, String errorMessage) {
        // The full error view is shown only when request 117 fails on page 1. For that request the
        // footer also switches to ERROR, and onRetry(LoadMoreFooterView) then resends the same
        // page.
        setShowHttpView(mPage == 1 && requestId == 117L);
        super.onHttpFailure(requestId, errorCode, errorMessage);
        if (requestId == 117L) {
            mLoadMoreView.setStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        // Refresh restarts at page 1, so onSearchShopResult takes the isFirstPage branch and
        // replaces the list.
        mPage = 1;
        searchShop();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Sends the current mPage as it is.
        searchShop();
    }

    @Override
    public void onRetry(LoadMoreFooterView loadMoreFooterView) {
        searchShop();
    }

    /**
     * 网路请求失败之后，重新试一次
     */
    @Override
    protected void onRetry() {
        // Unlike the footer retry, this one restarts from page 1.
        mPage = 1;
        searchShop();
    }

    @Override
    protected boolean supportEventBus() {
        // Returning true lets the base fragment treat this fragment as an EventBus subscriber, so
        // loginStatusChange can receive events.
        return true;
    }

    /**
     * 登录状态变化之后，需要更新显示
     *
     * @param event EventBus的事件类，
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChange(LoginRefreshEvent event) {
        // Events that arrive before the first result are ignored, since no rows exist yet.
        if (mAdapter != null) {
            mAdapter.changeLoginStyle();
        }
    }

    /**
     * adapter 内部商品的点击事件
     */
    @Override
    public void onItemAction(int action, int viewId) {
        if (mAdapter != null) {
            // viewId is used as the row position in the adapter.
            PlatDetail entity = mAdapter.getItem(viewId);
            List<HotGoods> list = entity.getGoodsList();
            String goodsId = "";
            // Actions 1 to 3 open the shop's first, second or third goods, and action 4 opens the
            // shop page. If the shop has fewer goods, the id stays empty and skipGoods does
            // nothing. Any other action is ignored.
            switch (action) {
                case 1:
                    if (list != null && list.size() > 0) {
                        goodsId = list.get(0).getId();
                    }
                    skipGoods(goodsId);
                    break;
                case 2:
                    if (list != null && list.size() > 1) {
                        goodsId = list.get(1).getId();
                    }
                    skipGoods(goodsId);
                    break;
                case 3:
                    if (list != null && list.size() > 2) {
                        goodsId = list.get(2).getId();
                    }
                    skipGoods(goodsId);
                    break;
                case 4:
                    Intent intent = new Intent(mContext, PlatInfoActivity.class);
                    intent.putExtra("plat_id", entity.getPlatId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
            }
        }
    }

    private void skipGoods(String goodsId) {
        // An empty or null id means there are no goods at that slot, so nothing opens.
        if (!TextUtils.isEmpty(goodsId)) {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("goods_id", goodsId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }
    }

}
