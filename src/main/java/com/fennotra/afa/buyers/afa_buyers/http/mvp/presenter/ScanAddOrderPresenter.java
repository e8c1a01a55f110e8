/*
 * Places a scan order from coupon, price, shop, remark, admin and phone values, and hands the
 * returned list of results to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.ScanAddOrderResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.ScanAddOrderModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class ScanAddOrderPresenter extends BasePresenter<HttpView.ScanAddOrderView, List<ScanAddOrderResult>> {

    private ScanAddOrderModel model = new ScanAddOrderModel();

    public void scanAddOrder(String couponId, String orderPrice, String platId,String remark,String adminId,String tel) {

        model.set(view.getContext(), 38L, this);
        params.put("couponId", couponId);
        params.put("orderPrice", orderPrice);
        params.put("platId", platId);
        params.put("remark", remark);
        // This key is admin_id with an underscore, unlike the camel-case keys around it. Renaming
        // it changes what the server receives.
        params.put("admin_id", adminId);
        params.put("tel", tel);

        model.scanAddOrder(params);
    }

    @Override
    public void onSuccess(List<ScanAddOrderResult> data) {
        view.onScanAddOrderResult(data);
    }

}
