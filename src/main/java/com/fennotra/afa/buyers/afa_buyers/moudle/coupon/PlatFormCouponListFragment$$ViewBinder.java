/*
 * Connects PlatFormCouponListFragment's views for ButterKnife. bind looks up list_view and root
 * into the fragment's fields and routes debounced taps on close and save to close() and save(). It
 * implements ButterKnife.ViewBinder directly, so there is no parent binder to call. unbind clears
 * the two fields.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class PlatFormCouponListFragment$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.coupon.PlatFormCouponListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
        target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
        // close and save get listeners only and have no field, so unbind has nothing of theirs to
        // clear.
        view = finder.findRequiredView(source, R.id.close, "method 'close'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.close();
                    }
                });
        view = finder.findRequiredView(source, R.id.save, "method 'save'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.save();
                    }
                });
    }

    @Override
    public void unbind(T target) {

        // Clearing the fields stops the fragment from holding its old views once unbound.
        target.mListView = null;
        target.mRoot = null;
    }
}
