/*
 * Base for paged list screens with a pull-to-refresh header and a load footer. setListener routes
 * both gestures to this activity. Refresh and retry reset paging to page 1 with a new empty list,
 * and failures stop both indicators. Subclasses call addData, isPagePlus and showNotMoreData with
 * each page they receive.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.BindString;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :带刷新的列表
 */
public abstract class RefreshListActivity<T> extends HttpBaseActivity implements BaseHeaderView.OnRefreshListener,
        BaseFooterView.OnLoadListener {
    @Bind(R.id.header)
    protected BaseHeaderView mHeaderView;
    @Bind(R.id.footer)
    protected BaseFooterView mFooterView;

    @BindString(R.string.not_more_data)
    protected String msNotMoreDada;
    @BindString(R.string.no_data)
    protected String mNotData;

    /**
     * Next page to request; starts at 1 and only grows through isPagePlus.
     */
    protected int mPage = 1;
    protected List<T> mTotalList = new ArrayList<>();

    @Override
    protected void loadLayout() {
        setContentView(R.layout.fragment_pull_refresh_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setListener() {
        mHeaderView.setOnRefreshListener(this);
        mFooterView.setOnLoadListener(this);
    }

    @Override
    public void onRefresh(BaseHeaderView baseHeaderView) {
        reset();
    }

    @Override
    public void onLoad(BaseFooterView baseFooterView) {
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
        mFooterView.stopLoad();
    }

    /**
     * 刷新,加载重置为初始状态
     */
    public void reset() {
        // Assigns a new list rather than clearing the old one, so any other reference to the
        // previous list keeps its items.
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
     * 添加数据
     */
    public void addData(List<T> list) {
        if (list != null && !list.isEmpty()) {
            mTotalList.addAll(list);
        }
    }

    /**
     * 判断页数是否增加
     */
    public void isPagePlus(List<T> list) {
        // Example: page 1 returns 10 items and mPage becomes 2; a later empty reply leaves it at
        // 2.
        if (list != null && !list.isEmpty()) {
            mPage++;
        }
    }

    /**
     * 显示没有更多数据
     */
    public void showNotMoreData(List<T> list) {
        // Example: after a filled page 1, mPage is 2 and an empty reply shows the toast; an empty
        // first page (mPage 1) shows none.
        if (mPage > 1 && (list == null || list.isEmpty())) {
            CommonUtil.showToast(mContext, msNotMoreDada);
        }
    }

    @Override
    public void onHttpFailure(long unique, String code, String message) {
        super.onHttpFailure(unique, code, message);
        end();
    }
}
