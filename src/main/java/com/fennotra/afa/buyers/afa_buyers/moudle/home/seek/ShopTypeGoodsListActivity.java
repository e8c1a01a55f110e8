/*
 * Shows a paged two-column grid of goods for one platform, filtered by the category id or keyword
 * from the launching intent and sorted newest or most popular through a two-tab strip. Every load
 * goes through searchGoods to the presenter: the first load, a tab switch, pull-to-refresh,
 * load-more and both retries. The presenter answers in onSearchGoodsResult or onHttpFailure. The
 * result handler merges pages into the inherited mTotalList and drives the footer state, while the
 * inherited mPage decides whether a result replaces or extends that list. initialize must run
 * before setListener, because the footer view it fetches is given a listener there.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreActivity;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSearch;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.SearchGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.PurchaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.SearchGoodsAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.DividerGridItemDecoration;
import com.fennotra.afa.buyers.afa_buyers.views.PagerTitleStrip;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.LoadMoreFooterView;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableLoadMoreRecyclerView;

import java.util.List;

public class ShopTypeGoodsListActivity extends RefreshLoadMoreActivity<GoodsSearch> implements HttpView.SearchGoodsView,
        PagerTitleStrip.OnItemClickListener, BaseHeaderView.OnRefreshListener, OnLoadMoreListener, LoadMoreFooterView.OnRetryListener ,SearchGoodsAdapter.OnItemClickListener{
    //标题标签名
    public static final String TITLE_NAME = "title_name";
    //分类id
    public static final String CATEGORY_ID = "category_id";
    //搜索关键字
    public static final String KEYWORD = "keyword";
    //商家id
    public static final String PLAT_ID = "plat_id";
    //排序-最新
    public static final String ORDER_BY_TIME = "1";
    //排序-热门
    public static final String ORDER_BY_HOT = "2";
    //导航标签名
    private String[] mTitles = {"最新", "最热"};
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.indicator)
    PagerTitleStrip mIndicator;
    @Bind(R.id.header)
    NormalHeaderView mRefreshHeader;
    @Bind(R.id.recycler_view)
    PullableLoadMoreRecyclerView mRecyclerView;
    private String mTitleName;
    private SearchGoodsPresenter mSearchGoodsP;
    private String mCategoryId;
    private String mKeyword;
    private String mPlatId;
    private LoadMoreFooterView mLoadMoreView;
    /**
     * Starts on newest, matching tab 0 that initialize selects, and is sent with every request
     * until a tab is clicked.
     */
    private String mOrderBy = ORDER_BY_TIME;
    private SearchGoodsAdapter mAdapter;

    /**
     * Any key that is not present stays null; ShopTypelistActivity passes either CATEGORY_ID or
     * KEYWORD, so the other filter reaches the presenter as null.
     */
    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        mTitleName = bundle.getString(TITLE_NAME);
        mCategoryId = bundle.getString(CATEGORY_ID);
        mKeyword = bundle.getString(KEYWORD);
        mPlatId = bundle.getString(PLAT_ID);
    }

    @Override
    protected void initialize() {
        mIndicator.setTabParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mIndicator.setTitles(mTitles);
        mIndicator.setCurrentIndicator(0);
        mSearchGoodsP = new SearchGoodsPresenter();
        mSearchGoodsP.setView(this);
        // The footer is taken from the recycler view and kept here so that loadEnd, the result
        // handler, retry and failure handling can all set its status.
        mLoadMoreView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        mIndicator.setCanCancelState(false);
    }

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.shop_type_goodslist_layout);
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // A null or empty title falls back to the fixed label, for example when an empty search is
        // submitted from the category screen.
        mTitle.setText(TextUtils.isEmpty(mTitleName) ? "商品" : mTitleName);
        showProgress();
        searchGoods();
    }

    /**
     * Only category, keyword, sort order, platform id and page vary between calls; the other four
     * positional arguments are the same constants on every request.
     */
    private void searchGoods() {
        mSearchGoodsP.searchGoods(mCategoryId, mKeyword, mOrderBy, "", "1", "", "", mPlatId, mPage);
    }

    @Override
    protected void setListener() {
        mIndicator.setOnItemClickListener(this);
        mRefreshHeader.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mLoadMoreView.setOnRetryListener(this);
    }

    @Override
    public void onSearchGoodsResult(List<GoodsSearch> list, BaseRep rep) {
        loadEnd();
        if (mAdapter == null) {
            addData(list);
            // Login state is read once, when the adapter is first built, so the mode chosen here
            // (1 when logged in, 2 otherwise) stays for the life of the screen.
            boolean login = SharedPreferenceUtil.isLogin(mContext);
            mAdapter = new SearchGoodsAdapter(mContext, mTotalList);
            mAdapter.setMode(login ? 1 : 2);
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext,
                    R.color.transparent,
                    1));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setIAdapter(mAdapter);
        } else if (isFirstPage()) {
            mTotalList.clear();
            addData(list);
            mAdapter.notifyDataSetChanged();
        } else {
            // Appending: with 20 items shown, startPosition is 20, and if addDataForResult reports
            // 10, only positions 20 to 29 are announced to the adapter.
            int startPosition = mTotalList.size();
            int itemCount = addDataForResult(list);
            mAdapter.notifyItemRangeInserted(startPosition, itemCount);
        }
        isPagePlus(list);
        // An empty total shows the placeholder; otherwise an empty page marks the end. THE_END
        // must be set here, after loadEnd has already hidden the footer.
        if (mTotalList.isEmpty()) {
            //无数据显示
            showNotDataView();
        } else if (list == null || list.isEmpty()) {
            mLoadMoreView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
    }

    private void showNotDataView() {
        showView("搜索不到,不如试试", "采购发布", R.drawable.goods_default, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, PurchaseActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }

    /**
     * Clears every loading indicator before a result is merged: the progress overlay, the pull
     * header and the footer.
     */
    private void loadEnd() {
        dismissHttpView();
        mRefreshHeader.stopRefresh();
        mLoadMoreView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    public void onItemClick(int index, boolean isSelected) {
        // Switching sort restarts from page 1 so the result takes the replace branch; isSelected
        // is ignored.
        mPage = 1;
        showProgress();
        mOrderBy = index == 0 ? ORDER_BY_TIME : ORDER_BY_HOT;
        searchGoods();
    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        mPage = 1;
        searchGoods();
    }

    /**
     * Leaves mPage as the last result left it, so the page requested is whatever the shared
     * counter now holds.
     */
    @Override
    public void onLoadMore(View loadMoreView) {
        searchGoods();
    }

    @Override
    public void onRetry(LoadMoreFooterView loadMoreView) {
        // Retries only when the footer allows more loading and some items are already shown.
        if (mLoadMoreView.canLoadMore() && mAdapter.getItemCount() > 0) {
            mLoadMoreView.setStatus(LoadMoreFooterView.Status.LOADING);
            searchGoods();
        }
    }

    @Override
    protected void onRetry() {
        // A retry from the full-screen error view restarts at page 1 and shows the progress
        // overlay.
        mPage = 1;
        showProgress();
        searchGoods();
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = super.getLayoutParams();
        // The overlay starts 42dp lower than the base margin alone would place it, whereas the
        // category list uses only the base margin.
        layoutParams.topMargin = CommonUtil.getTopMargin(mContext) + CommonUtil.dip2px(mContext, 42);
        return layoutParams;
    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {
        // The full-screen error view is requested only for a first-page failure tagged 116, and
        // the flag is set before the base class handles the failure; any other tag or a later page
        // leaves it off.
        setShowHttpView(mPage == 1 && unique == 116L);
        super.onHttpFailure(unique, code, message);
        // A failure tagged 116 also puts the footer into ERROR, from which
        // onRetry(LoadMoreFooterView) can reload.
        if (unique == 116L) {
            mLoadMoreView.setStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void onItemClickListener(SearchGoodsAdapter searchGoodsAdapter, RecyclerView.ViewHolder viewHolder, int position) {
        if (mAdapter != null) {
            GoodsSearch goodsSearch = mAdapter.getItem(position);
            Intent i = new Intent(mContext, GoodsDetailActivity.class);
            i.putExtra("goods_id",goodsSearch.getId());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }
    }
}
