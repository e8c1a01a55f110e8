/*
 * Connects GoodsAlbumNewActivity's view fields to the inflated layout and wires the delete control
 * to delete. bind fills the four fields, and unbind clears them again.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class GoodsAlbumNewActivity$$ViewBinder<T extends GoodsAlbumNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure. castView then gives the found view the field's type.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.view_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.current_page, "field 'mCurPage'");
    target.mCurPage = finder.castView(view, R.id.current_page, "field 'mCurPage'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mVDelete' and method 'delete'");
    target.mVDelete = finder.castView(view, R.id.delete, "field 'mVDelete'");
    // The debouncing listener filters out rapid repeat clicks before calling delete, so a quick
    // double tap does not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.delete();
      }
    });
  }

  @Override public void unbind(T target) {
    // Setting the fields to null drops the activity's references to the views once it is unbound.
    target.mPager = null;
    target.mToolbar = null;
    target.mCurPage = null;
    target.mVDelete = null;
  }
}
