/*
 * Runs a goods search and shows the results in a two-column grid with pull-to-refresh and
 * load-more paging from RefreshLoadMoreFragment. Filter state sits in fields filled from the
 * arguments: category id, order type, sort direction and price range; a change to any of them goes
 * through resetPage and searchGoods, which sends the fields, the host activity's keyword and mPage
 * to SearchGoodsPresenter. Results arrive in onSearchGoodsResult, which builds the adapter on the
 * first response and afterwards replaces or appends to mTotalList. Failures set the load-more
 * footer to error, and login events restyle the grid.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreFragment;
import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.FindGoodsCategory;
import com.fennotra.afa.buyers.afa_buyers.http.entities.GoodsSearch;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter.SearchGoodsPresenter;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.GoodsDetailActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.PurchaseActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities.LoginRefreshEvent;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.adapter.SearchGoodsAdapter;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.SharedPreferenceUtil;
import com.fennotra.afa.buyers.afa_buyers.views.DividerGridItemDecoration;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.LoadMoreFooterView;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果的商品: sort bar (default / newest / hottest, a second tap on newest or hottest flips the
 * order), a category popup over the passed category list, and the goods grid.
 */
public class SearchGoodsResultFragment extends RefreshLoadMoreFragment<GoodsSearch> implements HttpView.SearchGoodsView,
        BaseHeaderView.OnRefreshListener, OnLoadMoreListener, LoadMoreFooterView.OnRetryListener,
        SearchGoodsAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * These three values are sent as the order-by parameter; ORDER_DEFAULT is also what getExtra
     * falls back to when none is passed.
     */
    private static final String ORDER_DEFAULT = "3";
    private static final String ORDER_NEW = "1";
    private static final String ORDER_HOT = "2";

    private NormalHeaderView mRefreshHeader;
    private PullableLoadMoreRecyclerView mRecyclerView;
    private LoadMoreFooterView mLoadMoreView;
    private View mSortBar;
    private TextView mSortDefault;
    private TextView mSortNew;
    private TextView mSortHot;
    private TextView mSortCategory;
    private PopupWindow mCategoryPop;

    private SearchGoodsPresenter mSearchGoodsP;
    private SearchGoodsAdapter mAdapter;

    private String mCategoryId;
    private String mOrderByType;
    private String mCategoryType;
    private String mSortType;
    private String mCategoryName;
    private ArrayList<FindGoodsCategory> mAllCategory;
    /**
     * Price bounds start empty and setPriceRange turns null into "", so they are never null when
     * sent.
     */
    private String mMinPrice = "";
    private String mMaxPrice = "";

    public static SearchGoodsResultFragment getInstance(String categoryId, String orderByType, String categoryType,
                                                        String sortType, String categoryName, List<FindGoodsCategory> allCategory) {
        SearchGoodsResultFragment fragment = new SearchGoodsResultFragment();
        Bundle args = new Bundle();
        args.putString(SearchResultActivity.CATEGORY_ID, categoryId);
        args.putString(SearchResultActivity.ORDER_BY_TYPE, orderByType);
        args.putString(SearchResultActivity.CATEGORY_TYPE, categoryType);
        args.putString(SearchResultActivity.SORT_TYPE, sortType);
        args.putString(SearchResultActivity.CATEGORY_NAME, categoryName);
        // Without a list the key is left out, getExtra reads null and the category tab stays
        // hidden.
        if (allCategory != null) {
            args.putParcelableArrayList(SearchResultActivity.ALL_CATEGORY, new ArrayList<>(allCategory));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getExtra(@NonNull Bundle bundle) {
        // Category id is never null; when absent it is "", the same value that position 0 of the
        // category popup sets.
        mCategoryId = nonNull(bundle.getString(SearchResultActivity.CATEGORY_ID));
        mOrderByType = bundle.getString(SearchResultActivity.ORDER_BY_TYPE);
        mCategoryType = bundle.getString(SearchResultActivity.CATEGORY_TYPE);
        mSortType = bundle.getString(SearchResultActivity.SORT_TYPE);
        mCategoryName = bundle.getString(SearchResultActivity.CATEGORY_NAME);
        mAllCategory = bundle.getParcelableArrayList(SearchResultActivity.ALL_CATEGORY);
        // Empty or missing values fall back to default order, the OTHER category type and
        // descending sort.
        if (TextUtils.isEmpty(mOrderByType)) mOrderByType = ORDER_DEFAULT;
        if (TextUtils.isEmpty(mCategoryType)) mCategoryType = SearchResultActivity.OTHER;
        if (TextUtils.isEmpty(mSortType)) mSortType = SearchResultActivity.DESC;
    }

    /**
     * Left empty; the first request is started in processLogic instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_search_goods_result);
    }

    @Override
    protected void initialize(View view) {
        mRefreshHeader = (NormalHeaderView) view.findViewById(R.id.header);
        mRecyclerView = (PullableLoadMoreRecyclerView) view.findViewById(R.id.recycler_view);
        mSortBar = view.findViewById(R.id.sort_bar);
        mSortDefault = (TextView) view.findViewById(R.id.sort_default);
        mSortNew = (TextView) view.findViewById(R.id.sort_new);
        mSortHot = (TextView) view.findViewById(R.id.sort_hot);
        mSortCategory = (TextView) view.findViewById(R.id.sort_category);
        // The presenter is created and bound here, before processLogic makes the first request
        // through it.
        mSearchGoodsP = new SearchGoodsPresenter();
        mSearchGoodsP.setView(this);
        mLoadMoreView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
    }

    @Override
    protected void processLogic() {
        // The category tab appears only with a non-empty list, and its label falls back to "分类"
        // when no category name was passed.
        boolean hasCategory = mAllCategory != null && !mAllCategory.isEmpty();
        mSortCategory.setVisibility(hasCategory ? View.VISIBLE : View.GONE);
        mSortCategory.setText(TextUtils.isEmpty(mCategoryName) ? "分类" : mCategoryName);
        showSortState();
        // The first request starts here with the progress view up.
        showProgress();
        searchGoods();
    }

    @Override
    protected void setListener() {
        mRefreshHeader.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mLoadMoreView.setOnRetryListener(this);
        mSortDefault.setOnClickListener(this);
        mSortNew.setOnClickListener(this);
        mSortHot.setOnClickListener(this);
        mSortCategory.setOnClickListener(this);
    }

    /**
     * 重新设置为第一页面
     */
    public void resetPage() {
        // Only the page and the progress view are reset; the old rows stay until the first-page
        // branch of onSearchGoodsResult replaces them, and callers must call searchGoods
        // themselves.
        mPage = 1;
        showProgress();
    }

    public void searchGoods() {
        String keyword = "";
        // The cast assumes the host is SearchResultActivity; when the fragment is detached the
        // keyword stays "" instead.
        SearchResultActivity activity = (SearchResultActivity) getActivity();
        if (activity != null) {
            keyword = activity.getKeyword();
        }
        // mPage is sent as it is; this method never changes it.
        mSearchGoodsP.searchGoods(mCategoryId, keyword, mOrderByType, mCategoryType, mSortType,
                mMinPrice, mMaxPrice, mPage);
    }

    public String getMinPrice() {
        return mMinPrice;
    }

    public String getMaxPrice() {
        return mMaxPrice;
    }

    /**
     * Applies the price filter and searches again; the caller has reset the page.
     */
    public void setPriceRange(String minPrice, String maxPrice) {
        // Null bounds become "", the same as the starting unset value.
        mMinPrice = nonNull(minPrice);
        mMaxPrice = nonNull(maxPrice);
        searchGoods();
    }

    public void closePopupWindow() {
        if (mCategoryPop != null && mCategoryPop.isShowing()) {
            mCategoryPop.dismiss();
        }
    }

    public boolean isClosedPopupWindow() {
        // Also true before the popup has ever been created.
        return mCategoryPop == null || !mCategoryPop.isShowing();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_default:
                // Each sort tap first closes the category popup so it doesn't stay open over the
                // re-sorted grid.
                closePopupWindow();
                changeOrder(ORDER_DEFAULT);
                break;
            case R.id.sort_new:
                closePopupWindow();
                changeOrder(ORDER_NEW);
                break;
            case R.id.sort_hot:
                closePopupWindow();
                changeOrder(ORDER_HOT);
                break;
            case R.id.sort_category:
                // The category tab toggles: it opens the popup when closed and closes it when
                // open.
                if (isClosedPopupWindow()) {
                    showCategoryPop();
                } else {
                    closePopupWindow();
                }
                break;
            default:
                // Other ids go to the base class's click handling.
                super.onClick(v);
                break;
        }
    }

    /**
     * A new order starts descending; tapping the current newest/hottest order again flips it.
     */
    private void changeOrder(String orderByType) {
        // Example: on newest descending, a tap on newest gives newest ascending, another tap gives
        // descending again, and a tap on hottest gives hottest descending.
        if (orderByType.equals(mOrderByType)) {
            if (ORDER_DEFAULT.equals(orderByType)) {
                // Tapping default while already on default changes nothing and sends no request.
                return;
            }
            mSortType = SearchResultActivity.DESC.equals(mSortType) ? SearchResultActivity.ASC : SearchResultActivity.DESC;
        } else {
            mOrderByType = orderByType;
            mSortType = SearchResultActivity.DESC;
        }
        showSortState();
        // Any real change goes back to page 1 before searching, so the first-page branch replaces
        // the grid.
        resetPage();
        searchGoods();
    }

    private void showSortState() {
        mSortDefault.setSelected(ORDER_DEFAULT.equals(mOrderByType));
        mSortNew.setSelected(ORDER_NEW.equals(mOrderByType));
        mSortHot.setSelected(ORDER_HOT.equals(mOrderByType));
        // Only the active newest or hottest label carries the arrow: newest with ASC shows "最新↑"
        // while hottest shows plain "最热"; default never gets one.
        String arrow = SearchResultActivity.ASC.equals(mSortType) ? "↑" : "↓";
        mSortNew.setText(ORDER_NEW.equals(mOrderByType) ? "最新" + arrow : "最新");
        mSortHot.setText(ORDER_HOT.equals(mOrderByType) ? "最热" + arrow : "最热");
    }

    private void showCategoryPop() {
        if (mAllCategory == null || mAllCategory.isEmpty()) {
            return;
        }
        // Position 0 of this list is the extra "全部" entry, so list position p maps to
        // mAllCategory.get(p - 1).
        final List<String> names = new ArrayList<>();
        names.add("全部");
        for (FindGoodsCategory category : mAllCategory) {
            names.add(category.getCateName());
        }
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_search_goods_category, null);
        ListView listView = (ListView) popView.findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(mContext, R.layout.adapter_search_goods_category, R.id.name, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "全部" and clears the category.
                if (position == 0) {
                    mCategoryId = "";
                    mCategoryName = "";
                } else {
                    // A pick changes only the category; order, sort direction and price range are
                    // kept.
                    FindGoodsCategory category = mAllCategory.get(position - 1);
                    mCategoryId = nonNull(category.getCateId());
                    mCategoryName = category.getCateName();
                }
                mSortCategory.setText(TextUtils.isEmpty(mCategoryName) ? "分类" : mCategoryName);
                closePopupWindow();
                resetPage();
                searchGoods();
            }
        });
        // A new PopupWindow is built on each open and replaces mCategoryPop, which
        // closePopupWindow and isClosedPopupWindow read.
        mCategoryPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches can dismiss the popup on platform
        // versions that ignore setOutsideTouchable without one.
        mCategoryPop.setBackgroundDrawable(new ColorDrawable());
        mCategoryPop.setOutsideTouchable(true);
        // It drops down below the whole sort bar, not below the tapped tab.
        mCategoryPop.showAsDropDown(mSortBar);
    }

    @Override
    public void onSearchGoodsResult(List<GoodsSearch> list, BaseRep rep) {
        // Progress, refresh header and footer are cleared first on every response, whichever
        // branch follows.
        loadEnd();
        if (mAdapter == null) {
            addData(list);
            boolean login = SharedPreferenceUtil.isLogin(mContext);
            // The adapter gets mTotalList itself; the later branches change that list and then
            // notify.
            mAdapter = new SearchGoodsAdapter(mContext, mTotalList);
            mAdapter.setMode(login ? SearchGoodsAdapter.LOGIN : SearchGoodsAdapter.LOGOUT);
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            // Layout manager and decoration are set only in this first branch, so the divider
            // isn't added again on each response.
            mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext, R.color.transparent, 1));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setIAdapter(mAdapter);
        } else if (isFirstPage()) {
            mTotalList.clear();
            addData(list);
            mAdapter.notifyDataSetChanged();
        } else {
            // Appending notifies just the new range from the old size: with 20 rows and 20 more
            // added, positions 20 to 39 are announced.
            int start = mTotalList.size();
            int size = addDataForResult(list);
            mAdapter.notifyItemRangeInserted(start, size);
        }
        isPagePlus(list);
        // No rows at all shows the empty state; rows present but an empty page means the footer
        // shows the end.
        if (mTotalList.isEmpty()) {
            showNotDataView();
        } else if (list == null || list.isEmpty()) {
            mLoadMoreView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
    }

    private void showNotDataView() {
        showView("搜索不到,不如试试", "采购发布", R.drawable.goods_default, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PurchaseActivity.class);
                // CLEAR_TOP reuses an existing PurchaseActivity in the task by finishing the
                // screens above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    private void loadEnd() {
        dismissHttpView();
        mRefreshHeader.stopRefresh();
        mLoadMoreView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams p = super.getLayoutParams();
        // Keeps the sort bar (40dp) visible above the progress and empty views.
        p.topMargin = CommonUtil.dip2px(mContext, 40);
        return p;
    }

    @Override
    public void onHttpFailure(long requestId, String errorCode, String errorMessage) {
        // Request id 116 is compared as given: only its failures on page 1 show the full-screen
        // error view, and that flag is set before the base class handles the failure.
        setShowHttpView(mPage == 1 && requestId == 116L);
        super.onHttpFailure(requestId, errorCode, errorMessage);
        if (requestId == 116L) {
            // The error footer lets onRetry(LoadMoreFooterView) request the same page again.
            mLoadMoreView.setStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        // Pull-to-refresh goes back to page 1 without showProgress, since the header already shows
        // the refresh.
        mPage = 1;
        searchGoods();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Load more and footer retry both request whatever page mPage holds.
        searchGoods();
    }

    @Override
    public void onRetry(LoadMoreFooterView loadMoreFooterView) {
        searchGoods();
    }

    @Override
    protected void onRetry() {
        // The base class's retry starts over at page 1.
        mPage = 1;
        searchGoods();
    }

    @Override
    public void onItemClickListener(SearchGoodsAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (mAdapter != null) {
            GoodsSearch goods = mAdapter.getItem(position);
            Intent i = new Intent(mContext, GoodsDetailActivity.class);
            i.putExtra("goods_id", goods.getId());
            // CLEAR_TOP here likewise reuses an existing detail screen in the task.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    protected boolean supportEventBus() {
        // Returns true to opt in to the base class's EventBus support, which loginStatusChange
        // depends on.
        return true;
    }

    /**
     * Prices show only to logged-in users, so a login change restyles the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChange(LoginRefreshEvent event) {
        // Before the first result there is no adapter; the mode is read from the login state when
        // it is built.
        if (mAdapter != null) {
            boolean login = SharedPreferenceUtil.isLogin(mContext);
            mAdapter.setMode(login ? SearchGoodsAdapter.LOGIN : SearchGoodsAdapter.LOGOUT);
        }
    }

    /**
     * Turns null into "" for ids and prices sent with the search.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
