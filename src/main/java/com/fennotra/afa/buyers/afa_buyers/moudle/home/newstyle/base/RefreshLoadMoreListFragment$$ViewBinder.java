/*
 * Binds RefreshLoadMoreListFragment's list and header by id, casting them to LoadMoreListView and
 * BaseHeaderView. Both are required, so a layout missing either id fails at bind time. unbind
 * nulls both fields, so the fragment must not use them afterwards.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.base;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.view.LoadMoreListView;

public class RefreshLoadMoreListFragment$$ViewBinder<T extends RefreshLoadMoreListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (LoadMoreListView) finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mHeaderView = (BaseHeaderView) finder.castView(view, R.id.header, "field 'mHeaderView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mHeaderView = null;
  }
}
