/*
 * Connects ScanPayActivity's view fields to the views in its inflated layout, wires click
 * handling, and clears the fields again on unbind. bind looks up each id through the Finder, casts
 * the view to the field's type and stores it on the target. Four views (pay, coupon_layout,
 * amount_layout and phone_layout) also get a listener that forwards to the target's single
 * onClick, which dispatches by view id. unbind nulls the twelve bound fields.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.scanpay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;

public class ScanPayActivity$$ViewBinder<T extends ScanPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout missing one of these ids fails during binding
    // instead of leaving a null field; the description string names the field for that failure.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.plat_logo, "field 'mPlatLogo'");
    target.mPlatLogo = finder.castView(view, R.id.plat_logo, "field 'mPlatLogo'");
    view = finder.findRequiredView(source, R.id.plat_name, "field 'mPlatName'");
    target.mPlatName = finder.castView(view, R.id.plat_name, "field 'mPlatName'");
    view = finder.findRequiredView(source, R.id.amount_et, "field 'mAmountEt'");
    target.mAmountEt = finder.castView(view, R.id.amount_et, "field 'mAmountEt'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon'");
    target.mCoupon = finder.castView(view, R.id.coupon, "field 'mCoupon'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.add_info, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.add_info, "field 'mRemark'");
    // The same looked-up view serves both the mPay field and the click listener.
    view = finder.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onClick'");
    target.mPay = finder.castView(view, R.id.pay, "field 'mPay'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap on
    // pay does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'mCouponLayout' and method 'onClick'");
    target.mCouponLayout = finder.castView(view, R.id.coupon_layout, "field 'mCouponLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.amount_layout, "field 'mAmountLayout' and method 'onClick'");
    target.mAmountLayout = finder.castView(view, R.id.amount_layout, "field 'mAmountLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'mAmountMirror'");
    target.mAmountMirror = finder.castView(view, R.id.amount_tv, "field 'mAmountMirror'");
    // phone_layout has no field, only a click binding, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.phone_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are nulled; the click listeners stay attached to their views and still reference
   * the target.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mToolbar = null;
    target.mPlatLogo = null;
    target.mPlatName = null;
    target.mAmountEt = null;
    target.mCoupon = null;
    target.mPhone = null;
    target.mRemark = null;
    target.mPay = null;
    target.mCouponLayout = null;
    target.mAmountLayout = null;
    target.mAmountMirror = null;
  }
}
