/*
 * Base for paged screens whose list view itself loads more. The header's refresh and the list's
 * load-more both call back into this activity. Refresh and retry reset paging. addData merges a
 * page without duplicates and re-arms the list's load-more footer. Failures stop both the refresh
 * and the load-more indicators.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import butterknife.Bind;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public abstract class RefreshLoadMoreListActivity<T> extends HttpBaseActivity implements BaseHeaderView.OnRefreshListener,
        LoadMoreListView.OnLoadMoreListViewListener {

    @Bind(R.id.header)
    protected BaseHeaderView mHeaderView;
    @Bind(R.id.list)
    protected LoadMoreListView mListView;

    /**
     * Next page to request; isPagePlus only advances it for a non-empty page.
     */
    protected int mPage = 1;
    protected List<T> mTotalList = new ArrayList<>();

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_pull_refresh_list);
    }

    @Override
    protected void setListener() {
        mHeaderView.setOnRefreshListener(this);
        mListView.setOnLoadMoreListViewListener(this);
    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        reset();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        reset();
    }

    /**
     * 停止刷新加载
     */
    public void end() {
        mHeaderView.stopRefresh();
        mListView.doneMore();
    }

    /**
     * 刷新,加载重置为初始状态
     */
    public void reset() {
        mPage = 1;
        mTotalList = new ArrayList<>();
    }

    /**
     * 是否是第一页
     */
    public boolean isFirstPage() {
        return mPage == 1;
    }

    /**
     * 添加数据,重复判断
     */
    public void addData(List<T> list) {
        if (list != null && !list.isEmpty()) {
            for (T t : list) {
                if (!mTotalList.contains(t)) {
                    mTotalList.add(t);
                }
            }
        }
        // Runs even for a null or empty page, so each addData call sets the footer back to its
        // loading message.
        mListView.activateMoreRefresh("加载中,请稍后...");
    }

    /**
     * 判断页数是否增加
     */
    public void isPagePlus(List<T> list) {
        if (list != null && !list.isEmpty()) {
            mPage++;
        }
    }

    /**
     * 显示没有更多数据
     */
    public void showNotMoreData() {
        // Sets the message unconditionally; the caller decides when the last page was reached.
        mListView.noMoreData("暂无更多数据");
    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {
        super.onHttpFailure(unique, code, message);
        end();
    }
}
