/*
 * Binds the toolbar field and hooks the shopping and red-packet buttons to goShopping and
 * lookRedPackage on the target activity. It uses debouncing listeners that suppress rapid repeat
 * clicks.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class UseCouponNoteActivity$$ViewBinder<T extends UseCouponNoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.go_shopping, "method 'goShopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goShopping();
      }
    });
    view = finder.findRequiredView(source, R.id.look_red_package, "method 'lookRedPackage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.lookRedPackage();
      }
    });
  }

  /**
   * Only the toolbar field is cleared; the two click listeners stay on their views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
