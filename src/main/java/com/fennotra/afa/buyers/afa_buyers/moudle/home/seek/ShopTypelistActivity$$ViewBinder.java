/*
 * Connects the toolbar, refresh header and recycler view fields of ShopTypelistActivity by
 * resource id, casting each to its field type, and unbind clears the same three fields. The header
 * holding the search box is bound separately through its ViewHolder, since it is inflated apart
 * from this layout.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableLoadMoreRecyclerView;

public class ShopTypelistActivity$$ViewBinder<T extends ShopTypelistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.header, "field 'mRefreshHeader'");
    target.mRefreshHeader = finder.castView(view, R.id.header, "field 'mRefreshHeader'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRefreshHeader = null;
    target.mRecyclerView = null;
  }
}
