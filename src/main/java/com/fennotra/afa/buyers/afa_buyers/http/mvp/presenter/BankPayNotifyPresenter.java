/*
 * Notifies the server of a bank payment for an order and passes the parsed reply envelope, rather
 * than the data, to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.BankPayNotifyModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class BankPayNotifyPresenter  extends BasePresenter<HttpView.BankPayNotifyView,Object> {
    public static final String MAIN = "main";
    public static final String SUB = "sub";
    public static final String SCAN = "scan";
    private BankPayNotifyModel model=new BankPayNotifyModel();

    /**
     * orderType is expected to be one of MAIN, SUB or SCAN. The OrderType marker declares no
     * values, so it restricts nothing and any string compiles.
     */
    public void bankPayNotify(@OrderType String orderType, String orderId){
        model.set(view.getContext(), 130L,this);
        params.put("type",orderType);
        params.put("ordeId",orderId);
        model.bankPayNotify(params);
    }

    @Override
    public void onSuccess(Object data, BaseRep baseRep) {

        view.onBankPayNotifyResult(baseRep);
    }

    public @interface OrderType {}
}
