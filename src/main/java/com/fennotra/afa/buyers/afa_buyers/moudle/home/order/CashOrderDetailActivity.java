/*
 * Shows one cash-register order that arrives as a Parcelable extra, and lets the buyer pay it or
 * cancel it. getExtra stores the CashOrderModel under key "model", and processLogic fills every
 * view from it, so the model has to be read before processLogic runs. pay() opens PayActivity with
 * the order's id and price. cancel() shows a confirmation popup, and its confirm button posts a
 * cancel request tagged with action 1. onSuccessForObject answers that tag by switching the screen
 * to the closed state.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.base.BaseWrapperActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.CashOrderModel;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.order.model.PlatInfo;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.placeorder.PayActivity;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ImageLoaderUtil;
import com.fennotra.afa.buyers.afa_buyers.util.ToolbarUtil;
import com.fennotra.afa.buyers.afa_buyers.views.CircleImageView;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银订单
 */
@SuppressWarnings("deprecation")
public class CashOrderDetailActivity extends BaseWrapperActivity {
    /**
     * These status strings are matched against model.getStatus() here, and CashOrderFragment also
     * sends them as its list filter.
     */
    public static final String ACTIVE = "active";//待付款
    public static final String PAY = "pay";//完成
    public static final String CLOSE = "close";//关闭
    /**
     * The bound fields are package-visible so that the ViewBinder in the same package can assign
     * them.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.plat_logo)
    CircleImageView mPlatLogo;
    @Bind(R.id.plat_name)
    TextView mPlatName;
    @Bind(R.id.total_price)
    TextView mTotalPrice;
    @Bind(R.id.unpay_layout)
    RelativeLayout unpay_layout;
    @Bind(R.id.plat_admin)
    TextView mPlatAdmin;
    @Bind(R.id.coupon)
    TextView mCoupon;
    @Bind(R.id.remark)
    TextView mRemark;
    @Bind(R.id.price_detail)
    TextView mPriceDetail;
    @Bind(R.id.actual_price)
    TextView mActualPrice;
    @Bind(R.id.order_id)
    TextView mOrderId;
    @Bind(R.id.merchant_account)
    TextView mMerchantAccount;
    @Bind(R.id.pay_serial_number)
    TextView mPaySerialNumber;
    @Bind(R.id.pay_time)
    TextView mPayTime;
    @Bind(R.id.pay_method)
    TextView mPayMethod;
    @Bind(R.id.pay)
    TextView mPay;
    @Bind(R.id.cancle_order)
    TextView cancle_order;
    /**
     * Holds the order being shown, or null if the extra was absent. When it is null, processLogic
     * leaves the views as the layout set them, and both buttons only show a toast.
     */
    private CashOrderModel model;
    /**
     * Built lazily on the first cancel tap and reused after that, so the confirmation listeners
     * are attached only once.
     */
    private PopupWindow pop_cancel;

    @Override
    protected void loadLayout() {
        setTranslucentStatus();
        setContentView(R.layout.cash_order_detail_activity);
    }

    @Override
    protected void getExtra(@NonNull Bundle savedInstanceState) {
        // Reads the same "model" key that CashOrderFragment puts on the intent when a list row is
        // tapped.
        model = savedInstanceState.getParcelable("model");
    }

    @Override
    protected void processLogic() {
        ToolbarUtil.configToolbar(mToolbar, mContext);
        // The logo and name come from the nested PlatInfo. They are set only when both the model
        // and its PlatInfo exist.
        if (null != model && null != model.getPlatInfo()) {
            PlatInfo platInfo = model.getPlatInfo();
            // Passes store_default as the fallback image, along with a 50 dp size converted to
            // pixels for the current screen density.
            ImageLoaderUtil.loadImage(mPlatLogo, platInfo.getPlatLogo(), R.drawable.store_default, CommonUtil.dip2px(mContext, 50));
            mPlatName.setText(platInfo.getPlatName());
        }
        if (null != model) {
            String status = model.getStatus();
            // Only the three known statuses set a title; any other value leaves the layout's title
            // text. For ACTIVE the payment-detail rows start hidden, but the non-empty checks
            // further down can make them visible again.
            switch (status) {
                case ACTIVE:
                    mTitle.setText("等待买家付款");
                    mMerchantAccount.setVisibility(View.GONE);
                    mPaySerialNumber.setVisibility(View.GONE);
                    mPayTime.setVisibility(View.GONE);
                    mPayMethod.setVisibility(View.GONE);
                    break;
                case PAY:
                    mTitle.setText("交易完成的订单");
                    break;
                case CLOSE:
                    mTitle.setText("订单关闭");
                    break;
            }
            // The pay and cancel area is visible only while the order awaits payment.
            unpay_layout.setVisibility(status.equals(ACTIVE) ? View.VISIBLE : View.GONE);
            // The total and the first amount in the price breakdown use the same addStr value
            // built from the order price and the coupon price. The actual price line shows the
            // order price on its own.
            mTotalPrice.setText(String.format("¥%s", CommonUtil.addStr(model.getOrderPrice(), model.getCouponPrice())));
            mRemark.setText(model.getRemark());
            mPlatAdmin.setText(model.getTel());
            // When the coupon price compares equal to 0, the "no coupon" text is shown instead of
            // an amount.
            mCoupon.setText(CommonUtil.equals(model.getCouponPrice(), 0) ? "无优惠券" : String.format("¥%s", model.getCouponPrice()));
            mPriceDetail.setText(String.format("¥%s - ¥%s(优惠)", CommonUtil.addStr(model.getOrderPrice(), model.getCouponPrice()), model.getCouponPrice()));
            mActualPrice.setText(String.format("实付:¥%s", model.getOrderPrice()));
            mOrderId.setText(String.format("订单编号:%s", model.getOrderId()));
            // Each optional row is shown only when its field is non-empty. This way a missing
            // store, serial number or pay time hides the row instead of showing a bare label.
            if (!TextUtils.isEmpty(model.getStore())) {
                mMerchantAccount.setVisibility(View.VISIBLE);
                mMerchantAccount.setText(String.format("商户账号:%s", model.getStore()));
            } else {
                mMerchantAccount.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.getBackOrderNo())) {
                mPaySerialNumber.setVisibility(View.VISIBLE);
                mPaySerialNumber.setText(String.format("支付流水号:%s", model.getBackOrderNo()));
            } else {
                mPaySerialNumber.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.getPayTime())) {
                mPayTime.setVisibility(View.VISIBLE);
                mPayTime.setText(String.format("支付时间:%s", model.getPayTime()));
            } else {
                mPayTime.setVisibility(View.GONE);
            }
            // Each of the three known payment codes gets a fixed label: alipay becomes Alipay, wx
            // becomes WeChat Pay, and acp becomes UnionPay. Any other code leaves mPayMethod's
            // existing text.
            if (model.getPayType().equals("alipay")) {
                mPayMethod.setText(String.format("支付方式:%s", "支付宝支付"));
            } else if (model.getPayType().equals("wx")) {
                mPayMethod.setText(String.format("支付方式:%s", "微信支付"));
            } else if (model.getPayType().equals("acp")) {
                mPayMethod.setText(String.format("支付方式:%s", "银联支付"));
            }
            // This runs last, so a "cancel" status hides the serial number and pay time even when
            // the checks above made them visible.
            if (model.getStatus().equals("cancel")) {
                mPaySerialNumber.setVisibility(View.GONE);
                mPayTime.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.pay)
    public void pay() {
        // Stops with a "no order" toast when there is no model or no order id. Otherwise it sends
        // the id, the price and the fixed values 1 and "0" as pay_type and order_type.
        if (model == null || TextUtils.isEmpty(model.getOrderId())) {
            CommonUtil.showToast(mContext, "没有订单");
            return;
        }
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("order_id", model.getOrderId());
        intent.putExtra("order_price", model.getOrderPrice());
        intent.putExtra("pay_type", 1);
        intent.putExtra("order_type", "0");
        startActivity(intent);
    }

    @OnClick(R.id.cancle_order)
    public void cancel() {
        // The same guard as pay() applies; it shows a "cancel failed" toast instead.
        if (model == null || TextUtils.isEmpty(model.getOrderId())) {
            CommonUtil.showToast(mContext, "取消失败");
            return;
        }
        //取消
        if (pop_cancel == null) {
            // Creates pop_cancel on the first tap, so the show call below never sees null.
            showCancelDialog();
        }
        // showAtLocation takes unpay_layout only as the anchor for its window token. With
        // NO_GRAVITY at 0,0, the full-screen popup covers the window.
        pop_cancel.showAtLocation(unpay_layout, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Builds the confirmation window but does not show it; cancel() shows it. The shared tip
     * layout is reused with its title hidden, and both buttons are recoloured grey.
     */
    private void showCancelDialog() {
        View view_cancel = LayoutInflater.from(this).inflate(R.layout.show_tip_popwindow, null);
        view_cancel.findViewById(R.id.tip_title).setVisibility(View.GONE);
        TextView text = (TextView) view_cancel.findViewById(R.id.tip_text);
        text.setText("确定取消订单吗？");
        text.setTextSize(14);
        TextView cancel_text = (TextView) view_cancel.findViewById(R.id.cancel_tip);
        cancel_text.setTextColor(getResources().getColor(R.color.text_medium_grey));
        TextView sure_text = (TextView) view_cancel.findViewById(R.id.sure_tip);
        sure_text.setTextColor(getResources().getColor(R.color.text_medium_grey));
        view_cancel.findViewById(R.id.cancel_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Dismissing keeps the window, so the next cancel tap shows the same instance.
                pop_cancel.dismiss();
            }
        });
        view_cancel.findViewById(R.id.sure_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Sends the saved token and the order id with action code 1, which
                // onSuccessForObject matches. The popup stays open behind a progress dialog until
                // a reply arrives.
                RequestParams params = new RequestParams();
                params.put("token", preferences.getString("token", ""));
                params.put("orderId", model.getOrderId());
                httpRequestForObject(1, "https://wap.shop.example/index.php?d=api130&c=scan_order&m=cancelScanOrder", params);
                showProgressDialog();
            }
        });
        // MATCH_PARENT in both directions makes the popup cover the whole screen.
        pop_cancel = new PopupWindow(view_cancel, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onSuccessForObject(int action, int success, JSONObject obj) {
        // The base handler runs first, then the progress dialog opened by the confirm button is
        // closed for every reply.
        super.onSuccessForObject(action, success, obj);
        dismissProgressDialog();
        switch (action) {
            case 1: {
                try {
                    // Only status 200 closes the popup and moves the views to the closed state.
                    // The model's status string is left unchanged.
                    if (obj.getInt("status") == 200) {
                        showToast(this, "取消订单成功");
                        mTitle.setText("订单关闭");
                        pop_cancel.dismiss();
                        unpay_layout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A reply without an int "status" lands here and is only logged, so the popup
                    // stays open.
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
