/*
 * Fetches the payment info for an order through PayOrderInfoModel with request id 25 and hands the
 * PayOrderInfo to the view. The CHILD_ORDER, MAIN_ORDER and SCAN_ORDER constants are the values
 * sent as the order type.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.PayOrderInfo;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.PayOrderInfoModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.PayOrderInfoView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayOrderInfoPresenter extends BasePresenter<PayOrderInfoView, PayOrderInfo> {


    /**
     * 子订单
     */
    public static final String CHILD_ORDER = "0";

    /**
     * 主订单
     */
    public static final String MAIN_ORDER = "1";

    /**
     * 相呼应订单
     */
    public static final String SCAN_ORDER = "2";

    /**
     * OrderType is retained only in source. It tags the orderType parameter and declares no values
     * of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {

    }

    private PayOrderInfoModel model;

    public PayOrderInfoPresenter() {
        model = new PayOrderInfoModel();
    }

    /**
     * 获取支付订单的信息
     *
     * @param orderId   订单id
     * @param orderType 订单类型，请参考OrderType中的注释
     */
    public void getPayOrderInfo(String orderId, @OrderType String orderType) {
        model.set(view.getContext(), 25L, this);

        params.put("orderId", orderId);
        // The order type is sent under the key "isMain": MAIN_ORDER sends "1", CHILD_ORDER sends
        // "0" and SCAN_ORDER sends "2".
        params.put("isMain", orderType);
        model.getPayOrderInfo(params);
    }

    @Override
    public void onSuccess(PayOrderInfo data) {

        view.onPayOrderInfoResult(data);
    }

}
