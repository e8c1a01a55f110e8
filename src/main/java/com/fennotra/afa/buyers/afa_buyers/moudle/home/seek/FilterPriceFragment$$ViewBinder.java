/*
 * Binds FilterPriceFragment's views. Each id is looked up with findRequiredView and cast into the
 * matching field, and the reset and positive buttons get click listeners that forward to
 * target.onClick. unbind clears those same five fields, which is why the fragment's public setters
 * check for null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class FilterPriceFragment$$ViewBinder<T extends FilterPriceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports if the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.min_price, "field 'mMinPrice'");
    target.mMinPrice = finder.castView(view, R.id.min_price, "field 'mMinPrice'");
    view = finder.findRequiredView(source, R.id.max_price, "field 'mMaxPrice'");
    target.mMaxPrice = finder.castView(view, R.id.max_price, "field 'mMaxPrice'");
    view = finder.findRequiredView(source, R.id.error_message, "field 'mErrorMsg'");
    target.mErrorMsg = finder.castView(view, R.id.error_message, "field 'mErrorMsg'");
    view = finder.findRequiredView(source, R.id.reset_price, "field 'mResetPrice' and method 'onClick'");
    target.mResetPrice = finder.castView(view, R.id.reset_price, "field 'mResetPrice'");
    // DebouncingOnClickListener drops further taps until the current click has been handled, so
    // one press runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.positive, "field 'mPositive' and method 'onClick'");
    target.mPositive = finder.castView(view, R.id.positive, "field 'mPositive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mMinPrice = null;
    target.mMaxPrice = null;
    target.mErrorMsg = null;
    target.mResetPrice = null;
    target.mPositive = null;
  }
}
