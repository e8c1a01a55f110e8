/*
 * ButterKnife binder for GetCouponSuccessActivity: bind stores the required toolbar in mToolbar.
 * It then attaches debouncing click listeners so go_shopping, look_red_package and look_coupon_use
 * call goShopping, lookRedPackage and lookCouponUse. It implements ViewBinder directly, so there
 * is no parent binder to call. unbind clears only mToolbar, and the click listeners stay on their
 * views.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class GetCouponSuccessActivity$$ViewBinder<T extends GetCouponSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field or method being bound.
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
    view = finder.findRequiredView(source, R.id.look_coupon_use, "method 'lookCouponUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.lookCouponUse();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
