/*
 * Connects MyCouponActivity's views for ButterKnife. bind runs the parent binder first, then looks
 * up the toolbar and the not_use_coupon text and stores them in the activity's fields. It also
 * attaches debounced click listeners that forward taps on not_use_coupon, use_coupon_note and scan
 * to notUseCoupon, lookCouponUse and scan. unbind clears the two fields after the parent's unbind.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.R;

public class MyCouponActivity$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.coupon.MyCouponActivity> extends com.fennotra.afa.buyers.afa_buyers.base.RefreshLoadMoreListActivity$$ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field or method in that failure message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.not_use_coupon, "field 'mExpireCoupon' and method 'notUseCoupon'");
        target.mExpireCoupon = finder.castView(view, R.id.not_use_coupon, "field 'mExpireCoupon'");
        // The same view is both the mExpireCoupon field and the notUseCoupon trigger, so one
        // lookup serves both. The debouncing listener drops repeat taps that arrive before the
        // first is handled.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.notUseCoupon();
                    }
                });
        // use_coupon_note and scan get listeners only and have no field, so unbind has nothing of
        // theirs to clear.
        view = finder.findRequiredView(source, R.id.use_coupon_note, "method 'lookCouponUse'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.lookCouponUse();
                    }
                });
        view = finder.findRequiredView(source, R.id.scan, "method 'scan'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.scan();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops this screen's references to the old view tree after unbind.
        target.mToolbar = null;
        target.mExpireCoupon = null;
    }
}
