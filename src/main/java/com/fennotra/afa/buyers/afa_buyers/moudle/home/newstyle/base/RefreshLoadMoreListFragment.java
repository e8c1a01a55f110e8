/*
 * Variant of the refresh base where paging runs through a LoadMoreListView instead of a footer. It
 * keeps the same mPage and mTotalList state, which reset returns to page 1 and an empty list. Each
 * addData call re-arms the list's load-more with a loading message, showNotMoreData switches it to
 * a no-more-data message, and end stops the header refresh and marks load-more done. A failed
 * request ends both as well.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.base;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.LazyLoadFragment;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public abstract class RefreshLoadMoreListFragment<T> extends LazyLoadFragment implements BaseHeaderView.OnRefreshListener,LoadMoreListView.OnLoadMoreListViewListener {

    @Bind(R.id.header)
    protected BaseHeaderView mHeaderView;

    @Bind(R.id.list)
    protected LoadMoreListView mListView;

    protected int mPage = 1;
    protected List<T> mTotalList = new ArrayList<>();

    @Override
    protected void loadLayout() {
        // Uses the same layout resource as RefreshListFragment; binding requires it to hold both
        // the header and list ids.
        setContentView(R.layout.fragment_pull_refresh_list);
    }

    @Override
    protected void setListener() {
        mHeaderView.setOnRefreshListener(this);
        mListView.setOnLoadMoreListViewListener(this);
    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        reset();
    }

    @Override
    public void onLoadMore() {
        System.out.println("onLoadMore");
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        reset();
    }

    public void end() {
        mHeaderView.stopRefresh();
        mListView.doneMore();
    }

    public void reset() {
        mPage = 1;
        mTotalList = new ArrayList<>();
    }

    public boolean isFirstPage() {
        return mPage == 1;
    }

    public void addData(List<T> list) {
        if (list!=null&& !list.isEmpty()){
            for (T item:list){
                if (!mTotalList.contains(item)){
                    mTotalList.add(item);
                }
            }
        }
        // Runs even when the input is null or empty, so every addData call re-activates load-more
        // on the list view.
        mListView.activateMoreRefresh("加载中,请稍后...");
    }

    public void isPagePlus(List<T> list) {
        if (list != null && !list.isEmpty()) {
            mPage = mPage + 1;
        }
    }

    /**
     * Unlike the footer version, it checks no page and takes no list, so the caller decides when
     * the data is exhausted.
     */
    public void showNotMoreData() {
        mListView.noMoreData("暂无更多数据");
    }

    @Override
    public void onHttpFailure(long unique, String errorType, String errorMsg) {
        super.onHttpFailure(unique, errorType, errorMsg);
        end();
    }
}
