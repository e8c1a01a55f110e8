/*
 * Wires the coupon list dialog's views to its fields and its close button to close(). bind looks
 * up each required view by id in source and assigns it to the target, and unbind clears those
 * fields again.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.coupon;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class ShopCouponListFragment$$ViewBinder<T extends ShopCouponListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every
    // bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.plat_name, "field 'mPlatName'");
    target.mPlatName = finder.castView(view, R.id.plat_name, "field 'mPlatName'");
    view = finder.findRequiredView(source, R.id.close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mPlatName = null;
  }
}
