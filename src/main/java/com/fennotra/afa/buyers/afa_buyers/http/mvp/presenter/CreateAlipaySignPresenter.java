/*
 * Requests Alipay signing parameters for an order and passes the returned list straight to the
 * view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.AlipayParams;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.CreateAliPaySignModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class CreateAlipaySignPresenter extends BasePresenter<HttpView.CreateAlipaySignView, List<AlipayParams>> {

    public static final int MAIN_ORDER = 1;//主款
    public static final int CHILD_ORDER = 2;//子款
    public static final int CASH_ORDER = 3;//现金
    private CreateAliPaySignModel model = new CreateAliPaySignModel();

    public void createAlipaySign(String orderNum, int type) {
        // The view must already be attached, because its context is read here before anything is
        // put into params or sent.
        model.set(view.getContext(), 68l, this);
        params.put("orderId", orderNum);
        // The int type is sent as its decimal text, so CASH_ORDER becomes "3".
        params.put("type", type+"");
        model.createAliPaySign(params);
    }

    @Override
    public void onSuccess(List<AlipayParams> data) {
        view.onCreateAlipaySignResult(data);
    }

}
