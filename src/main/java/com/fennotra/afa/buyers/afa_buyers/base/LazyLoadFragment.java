package com.fennotra.afa.buyers.afa_buyers.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Loads its data only when it is first seen: loadData runs once the view exists and the fragment
 * is visible (its pager page selected, not hidden); later returns to view call onVisible.
 */
public abstract class LazyLoadFragment extends HttpBaseFragment {
    private boolean mViewCreated;
    private boolean mDataLoaded;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mDataLoaded = false;
    }

    private void checkVisible() {
        if (!mViewCreated || !getUserVisibleHint() || isHidden()) {
            return;
        }
        if (!mDataLoaded) {
            mDataLoaded = true;
            loadData();
        } else {
            onVisible();
        }
    }

    /**
     * The first load, when the fragment first becomes visible.
     */
    protected abstract void loadData();

    /**
     * Called each time the fragment becomes visible again after its first load.
     */
    protected void onVisible() {
    }
}
