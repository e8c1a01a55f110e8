/*
 * View contract whose one callback receives a PayOrderInfo, layered on BaseView.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.view;

import com.fennotra.afa.buyers.afa_buyers.http.entities.PayOrderInfo;

public interface PayOrderInfoView extends BaseView {

    void onPayOrderInfoResult(PayOrderInfo payOrderInfo);
}
