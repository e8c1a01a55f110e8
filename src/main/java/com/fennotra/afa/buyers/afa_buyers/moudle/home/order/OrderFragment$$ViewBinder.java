/*
 * ButterKnife binding for OrderFragment: after the parent binder runs, it looks up the required
 * view with id list and casts it into mListView; unbind clears that field after the parent has
 * cleared its own.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.base.RefreshLoadMoreListFragment$$ViewBinder;

@SuppressWarnings("unchecked")
public class OrderFragment$$ViewBinder<T extends OrderFragment> extends RefreshLoadMoreListFragment$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mListView = null;
  }
}
