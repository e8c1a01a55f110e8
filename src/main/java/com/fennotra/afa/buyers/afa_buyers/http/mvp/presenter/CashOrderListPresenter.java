/*
 * Loads one page of cash orders filtered by status. The view gets the list together with the reply
 * envelope, so it can read the paging fields and msg.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.order.CashOrderBean;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.CashOrderListModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.util.List;

public class CashOrderListPresenter extends BasePresenter<HttpView.CashOrderListView,List<CashOrderBean>> {
    public static final String CLOSE = "close";
    public static final String WAIT_PAY = "active";
    /**
     * ALL sends an empty status string rather than leaving the key out.
     */
    public static final String ALL = "";
    public static final String FINISH = "pay";
    /**
     * This is a marker only: it declares no values or retention, so it does not restrict the
     * status argument.
     */
    public @interface OrderStatus{}
    private CashOrderListModel model=new CashOrderListModel();
    public void getCashOrderList(@OrderStatus String status,int page){
        model.set(view.getContext(), 132L,this);
        params.put("status",status);
        params.put("page",""+page);
        model.getCashOrderList(params);
    }


    @Override
    public void onSuccess(List<CashOrderBean> data, BaseRep baseRep) {
        view.onCashOrderListResult(data, baseRep);
    }
}
