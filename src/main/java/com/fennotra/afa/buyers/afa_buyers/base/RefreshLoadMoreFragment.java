/*
 * Keeps a page counter and a deduplicating item list for a lazily loaded fragment; reset starts
 * over at page 1 with a new list, and returnTop is an empty hook.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :下拉刷新上拉加载Fragment优化
 */
public abstract class RefreshLoadMoreFragment<T> extends LazyLoadFragment {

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
        // Returns 0 for null, empty or all-duplicate input, so a zero means the page brought
        // nothing new.
        return count;
    }

    /**
     * 判断页数是否增加
     */
    public void isPagePlus(List<T> list) {
        if (list != null && !list.isEmpty()) {
            // Example: page 1 with items moves mPage to 2; a null or empty page leaves it
            // unchanged.
            mPage++;
        }
    }

    public void returnTop() {
    }
}
