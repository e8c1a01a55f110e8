/*
 * Connects a NewStyleFragment to its views. bind looks up the indicator and pager views, fails if
 * either is absent, and casts them into the target's fields. It then wires the scan view's click
 * to target.scan() through a debounced listener, and unbind clears the two fields.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class NewStyleFragment$$ViewBinder<T extends NewStyleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.scan, "method 'scan'");
    // The debounced listener ignores taps that arrive while an earlier tap is still being handled,
    // so a fast double tap calls scan() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.scan();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIndicator = null;
    target.mPager = null;
  }
}
