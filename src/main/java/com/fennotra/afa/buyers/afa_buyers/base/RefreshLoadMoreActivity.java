/*
 * Holds paging state for a refreshable screen: the next page number and the accumulated items,
 * with adds that skip items already present by equals.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :下拉刷新上拉加载更多Activity封装
 */
public abstract class RefreshLoadMoreActivity<T> extends HttpBaseActivity {

    protected int mPage = 1;
    protected List<T> mTotalList = new ArrayList<>();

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
                // contains scans the whole list, so each add is linear in the total; duplicates
                // within the incoming list are dropped too, since earlier ones are already added.
                if (!mTotalList.contains(t)) {
                    mTotalList.add(t);
                }
            }
        }
    }

    /**
     * 添加数据,返回添加个数,重复判断
     */
    public int addDataForResult(List<T> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (T t : list) {
                if (!mTotalList.contains(t)) {
                    mTotalList.add(t);
                    count++;
                }
            }
        }
        // Example: total [a, b] and list [b, c] adds c and returns 1.
        return count;
    }

    /**
     * 判断页数是否增加
     */
    public void isPagePlus(List<T> list) {
        if (list != null && !list.isEmpty()) {
            mPage++;
        }
    }
}
