/*
 * Finds the list view and toolbar by id under the given source, casts each to its field's type and
 * stores it on a PlaceOrderActivity; unbind sets both fields back to null. A missing view or one
 * of another type makes the lookup throw, and the quoted field name appears in that error.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class PlaceOrderActivity$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PlaceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mToolbar = null;
  }
}
