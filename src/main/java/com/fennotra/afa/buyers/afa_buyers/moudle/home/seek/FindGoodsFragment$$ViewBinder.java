/*
 * Binds three view fields of a FindGoodsFragment. For each one it finds the required view by its
 * id in the source and casts it to the field's type. unbind sets the same three fields back to
 * null so the fragment no longer holds those views.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.calrilor.pullrefreshview.view.NormalHeaderView;
import com.calrilor.pullrefreshview.view.PullableListView;

public class FindGoodsFragment$$ViewBinder<T extends FindGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is only used to name the field in the error ButterKnife raises
    // when no view with this id exists.
    view = finder.findRequiredView(source, R.id.refresh_header, "field 'mRefreshHeader'");
    target.mRefreshHeader = finder.castView(view, R.id.refresh_header, "field 'mRefreshHeader'");
    view = finder.findRequiredView(source, R.id.hot_shop, "field 'mHotShopListView'");
    target.mHotShopListView = finder.castView(view, R.id.hot_shop, "field 'mHotShopListView'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mRefreshHeader = null;
    target.mHotShopListView = null;
    target.mToolbar = null;
  }
}
