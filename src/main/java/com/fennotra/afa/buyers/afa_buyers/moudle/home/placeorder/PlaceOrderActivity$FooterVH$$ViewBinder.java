/*
 * Fills the coupon, submit and total views of a FooterVH by id from the footer view it was bound
 * with; unbind sets every one of those fields back to null.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder;

import android.view.View;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.R;

public class PlaceOrderActivity$FooterVH$$ViewBinder<T extends com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PlaceOrderActivity.FooterVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a footer layout lacking one of these ids, or holding a view of
   * another type than its field, throws with the quoted field name in the message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'mCouponLayout'");
    target.mCouponLayout = finder.castView(view, R.id.coupon_layout, "field 'mCouponLayout'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon'");
    target.mCoupon = finder.castView(view, R.id.coupon, "field 'mCoupon'");
    view = finder.findRequiredView(source, R.id.commit_order, "field 'mCommitOrder'");
    target.mCommitOrder = finder.castView(view, R.id.commit_order, "field 'mCommitOrder'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
  }

  /**
   * Clears the references so the holder no longer points at the footer views.
   */
  @Override public void unbind(T target) {
    target.mCouponLayout = null;
    target.mCoupon = null;
    target.mCommitOrder = null;
    target.mTotalPrice = null;
  }
}
