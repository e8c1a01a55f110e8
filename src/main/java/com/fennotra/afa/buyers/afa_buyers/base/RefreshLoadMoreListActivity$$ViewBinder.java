/*
 * Binds RefreshLoadMoreListActivity's load-more list and pull-refresh header by id, casting each
 * to its view type; unbind sets both fields back to null.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.LoadMoreListView;

public class RefreshLoadMoreListActivity$$ViewBinder<T extends RefreshLoadMoreListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids are required, so binding fails if the layout lacks either view.
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        ((RefreshLoadMoreListActivity) target).mListView = (LoadMoreListView) finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.header, "field 'mHeaderView'");
        target.mHeaderView = (BaseHeaderView) finder.castView(view, R.id.header, "field 'mHeaderView'");
    }

    @Override
    public void unbind(T target) {
        ((RefreshLoadMoreListActivity) target).mListView = null;
        target.mHeaderView = null;
    }
}
