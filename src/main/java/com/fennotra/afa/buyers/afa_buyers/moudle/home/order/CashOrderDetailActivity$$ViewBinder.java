/*
 * Connects the views of the cash order detail layout to the activity's fields by resource id, and
 * clears those fields again. bind looks up each required view in source, casts it to the field's
 * declared type and assigns it. The pay and cancel-order views also get click listeners that call
 * the activity's pay() and cancel(). unbind sets every field that bind filled back to null, so the
 * activity stops holding views from a layout that is gone.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;

/**
 * The type bound lets one binder serve CashOrderDetailActivity or any subclass of it, because
 * every field is reached through the target.
 */
public class CashOrderDetailActivity$$ViewBinder<T extends CashOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. findRequiredView fails with the quoted description
        // when the id is absent from source, so a layout missing any of these ids stops binding at
        // that point. castView then converts the view to the type of the field it is stored in.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.plat_logo, "field 'mPlatLogo'");
        target.mPlatLogo = finder.castView(view, R.id.plat_logo, "field 'mPlatLogo'");
        view = finder.findRequiredView(source, R.id.plat_name, "field 'mPlatName'");
        target.mPlatName = finder.castView(view, R.id.plat_name, "field 'mPlatName'");
        view = finder.findRequiredView(source, R.id.total_price, "field 'mTotalPrice'");
        target.mTotalPrice = finder.castView(view, R.id.total_price, "field 'mTotalPrice'");
        view = finder.findRequiredView(source, R.id.plat_admin, "field 'mPlatAdmin'");
        target.mPlatAdmin = finder.castView(view, R.id.plat_admin, "field 'mPlatAdmin'");
        view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon'");
        target.mCoupon = finder.castView(view, R.id.coupon, "field 'mCoupon'");
        view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
        target.mRemark = finder.castView(view, R.id.remark, "field 'mRemark'");
        view = finder.findRequiredView(source, R.id.price_detail, "field 'mPriceDetail'");
        target.mPriceDetail = finder.castView(view, R.id.price_detail, "field 'mPriceDetail'");
        view = finder.findRequiredView(source, R.id.actual_price, "field 'mActualPrice'");
        target.mActualPrice = finder.castView(view, R.id.actual_price, "field 'mActualPrice'");
        view = finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'");
        target.mOrderId = finder.castView(view, R.id.order_id, "field 'mOrderId'");
        view = finder.findRequiredView(source, R.id.merchant_account, "field 'mMerchantAccount'");
        target.mMerchantAccount = finder.castView(view, R.id.merchant_account, "field 'mMerchantAccount'");
        view = finder.findRequiredView(source, R.id.pay_serial_number, "field 'mPaySerialNumber'");
        target.mPaySerialNumber = finder.castView(view, R.id.pay_serial_number, "field 'mPaySerialNumber'");
        view = finder.findRequiredView(source, R.id.pay_time, "field 'mPayTime'");
        target.mPayTime = finder.castView(view, R.id.pay_time, "field 'mPayTime'");
        view = finder.findRequiredView(source, R.id.pay_method, "field 'mPayMethod'");
        target.mPayMethod = finder.castView(view, R.id.pay_method, "field 'mPayMethod'");
        // The pay view fills a field and also gets a click handler, so its description names both
        // the field and the method.
        view = finder.findRequiredView(source, R.id.pay, "field 'mPay' and method 'pay'");
        target.mPay = finder.castView(view, R.id.pay, "field 'mPay'");
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap does not run pay() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.pay();
            }
        });
        // The cancel button follows the same pattern: it is stored in cancle_order and wired to
        // cancel().
        view = finder.findRequiredView(source, R.id.cancle_order, "field 'cancle_order' and method 'cancel'");
        target.cancle_order = finder.castView(view, R.id.cancle_order, "field 'cancle_order'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.cancel();
            }
        });
        // unpay_layout is bound last; the activity switches its visibility according to the order
        // status.
        view = finder.findRequiredView(source, R.id.unpay_layout, "field 'unpay_layout'");
        target.unpay_layout = finder.castView(view, R.id.unpay_layout, "field 'unpay_layout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same eighteen fields that bind set. A field added to bind but not here would
        // keep its view referenced after unbinding.
        target.mTitle = null;
        target.mToolbar = null;
        target.mPlatLogo = null;
        target.mPlatName = null;
        target.mTotalPrice = null;
        target.mPlatAdmin = null;
        target.mCoupon = null;
        target.mRemark = null;
        target.mPriceDetail = null;
        target.mActualPrice = null;
        target.mOrderId = null;
        target.mMerchantAccount = null;
        target.mPaySerialNumber = null;
        target.mPayTime = null;
        target.mPayMethod = null;
        target.mPay = null;
        target.cancle_order = null;
        target.unpay_layout = null;
    }
}
