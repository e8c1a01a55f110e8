/*
 * Binds the single searchView field of ShopTypelistActivity.ViewHolder by looking it up as a
 * required view inside the inflated header and casting it to SearchView; unbind sets it back to
 * null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.SearchView;

public class ShopTypelistActivity$ViewHolder$$ViewBinder<T extends ShopTypelistActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
  }

  @Override public void unbind(T target) {
    target.searchView = null;
  }
}
