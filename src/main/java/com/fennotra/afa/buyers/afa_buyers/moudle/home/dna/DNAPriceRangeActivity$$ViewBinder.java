/*
 * Binds DNAPriceRangeActivity's views for ButterKnife. bind stores the toolbar, both price inputs,
 * the reset and positive buttons and the error label in the target's fields, and unbind nulls all
 * six. Only reset_price and positive get click listeners. Both are debounced and go to the single
 * onClick(view), which tells them apart by id.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.dna;

import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.R;

public class DNAPriceRangeActivity$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.home.dna.DNAPriceRangeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.min_price, "field 'mMinPrice'");
    target.mMinPrice = finder.castView(view, R.id.min_price, "field 'mMinPrice'");
    view = finder.findRequiredView(source, R.id.max_price, "field 'mMaxPrice'");
    target.mMaxPrice = finder.castView(view, R.id.max_price, "field 'mMaxPrice'");
    // findRequiredView fails for any of these ids that is absent from the layout, so the layout
    // must contain all six views.
    view = finder.findRequiredView(source, R.id.reset_price, "field 'mResetPrice' and method 'onClick'");
    target.mResetPrice = finder.castView(view, R.id.reset_price, "field 'mResetPrice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.positive, "field 'mPositive' and method 'onClick'");
    target.mPositive = finder.castView(view, R.id.positive, "field 'mPositive'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The error label gets no listener; the activity only changes its text and visibility.
    view = finder.findRequiredView(source, R.id.error_message, "field 'mErrorMsg'");
    target.mErrorMsg = finder.castView(view, R.id.error_message, "field 'mErrorMsg'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mMinPrice = null;
    target.mMaxPrice = null;
    target.mResetPrice = null;
    target.mPositive = null;
    target.mErrorMsg = null;
  }
}
