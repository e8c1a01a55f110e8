/*
 * Base for a pull-to-refresh list screen whose paging state is shared with subclasses: mPage is
 * the next page to request and mTotalList gathers unique items. Pulling the header or retrying
 * calls reset, which goes back to page 1 with a fresh list. After a response, addData and
 * isPagePlus grow the list and the page, showNotMoreData reports that the list is exhausted, and
 * end stops both indicators. A failed request also calls end, so the spinners stop on errors too.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.base;

import butterknife.Bind;
import butterknife.BindString;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.LazyLoadFragment;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉、上拉列表
 */
public abstract class RefreshListFragment<T> extends LazyLoadFragment implements BaseHeaderView.OnRefreshListener, BaseFooterView.OnLoadListener {

    @Bind(R.id.header)
    protected BaseHeaderView mHeaderView;
    @Bind(R.id.footer)
    protected BaseFooterView mFooterView;
    @BindString(R.string.no_data)
    protected String mNotData;
    @BindString(R.string.not_more_data)
    protected String msNotMoreDada;

    /**
     * Starts at 1 and rises only in isPagePlus when a non-empty page arrives; reset puts it back
     * to 1.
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
        mFooterView.setOnLoadListener(this);
    }

    @Override
    public void onRefresh(BaseHeaderView headerView) {
        reset();
    }

    @Override
    public void onLoad(BaseFooterView footerView) {

    }


    @Override
    protected void onRetry() {
        super.onRetry();
        reset();
    }

    public void end() {
        mHeaderView.stopRefresh();
        mFooterView.stopLoad();
    }

    public void reset() {
        mPage = 1;
        // Replaces the list instead of clearing it, so any reference still held to the old list
        // keeps its old items.
        mTotalList = new ArrayList<>();
    }

    public boolean isFirstPage() {
        return mPage == 1;
    }

    /**
     * Skips null or empty input and drops items already present as judged by equals; contains
     * scans the whole list, so each add costs time proportional to its size.
     */
    public void addData(List<T> list) {
        if (list!=null&& !list.isEmpty()){
            for (T item:list){
                if (!mTotalList.contains(item)){
                    mTotalList.add(item);
                }else {
                    System.out.println("重复了");
                }
            }
        }
    }

    public void isPagePlus(List<T> list) {
        if (list != null && !list.isEmpty()) {
            mPage = mPage + 1;
        }
    }

    /**
     * Toasts only after at least one page has loaded. If page 1 returned 10 items, mPage is 2;
     * page 2 then returns empty, mPage stays 2, and the toast shows. An empty first page leaves
     * mPage at 1 and shows nothing.
     */
    public void showNotMoreData(List<T> list){
        if (mPage>1&&(list==null||list.isEmpty())){
            CommonUtil.showToast(mContext,msNotMoreDada);
        }
    }

    @Override
    public void onHttpFailure(long unique, String errorType, String errorMsg) {
        // super runs first, then end stops refresh and load so the indicators stop after an error.
        super.onHttpFailure(unique, errorType, errorMsg);
        end();
    }
}
