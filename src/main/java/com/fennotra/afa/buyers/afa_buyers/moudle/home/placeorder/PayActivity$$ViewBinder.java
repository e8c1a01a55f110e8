/*
 * Generated ButterKnife binder for PayActivity: bind looks up each view by id in the source, casts
 * it to its field's type and assigns it, then wires the pay button to the activity's pay method.
 * unbind clears the same six view fields.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, so every one of these views must exist in the
   * layout; the quoted string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.buy_num, "field 'mBuyNum'");
    target.mBuyNum = finder.castView(view, R.id.buy_num, "field 'mBuyNum'");
    view = finder.findRequiredView(source, R.id.tran_price, "field 'mTranPrice'");
    target.mTranPrice = finder.castView(view, R.id.tran_price, "field 'mTranPrice'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'mOrderPrice'");
    target.mOrderPrice = finder.castView(view, R.id.order_price, "field 'mOrderPrice'");
    view = finder.findRequiredView(source, R.id.num_and_price_layout, "field 'mNumPriceLayout'");
    target.mNumPriceLayout = finder.castView(view, R.id.num_and_price_layout, "field 'mNumPriceLayout'");
    view = finder.findRequiredView(source, R.id.pay, "method 'pay'");
    // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick double
    // tap starts pay() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.pay();
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listener set in bind stays on the pay button.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mToolbar = null;
    target.mBuyNum = null;
    target.mTranPrice = null;
    target.mOrderPrice = null;
    target.mNumPriceLayout = null;
  }
}
