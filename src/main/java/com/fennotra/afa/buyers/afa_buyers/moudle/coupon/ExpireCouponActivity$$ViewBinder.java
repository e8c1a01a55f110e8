/*
 * ButterKnife binder for ExpireCouponActivity: after the parent binder runs, it stores the
 * required toolbar view in mToolbar and wires the use_coupon_note view to lookCouponUse through a
 * debouncing click listener. unbind calls the parent and then clears mToolbar.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreListActivity$$ViewBinder;

public class ExpireCouponActivity$$ViewBinder<T extends ExpireCouponActivity> extends RefreshLoadMoreListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass bind runs first so fields declared by the parent binder are bound as well.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.use_coupon_note, "method 'lookCouponUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.lookCouponUse();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mToolbar = null;
  }
}
