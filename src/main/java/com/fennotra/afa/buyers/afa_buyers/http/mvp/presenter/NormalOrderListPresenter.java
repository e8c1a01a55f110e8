/*
 * Loads one page of normal orders, filtered by status, through NormalOrderListModel with request
 * id 131. The order list and the raw BaseRep are forwarded to the view. The string constants are
 * the status values callers pass as orderType.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.order.NormalOrderBean;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.NormalOrderListModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class NormalOrderListPresenter extends
        BasePresenter<HttpView.NormalOrderListView, List<NormalOrderBean>> {

    /**
     * 全部
     */
    public static final String ALL = "";

    /**
     * 待支付
     */
    public static final String PAY = "pay";

    /**
     * 待发货
     */
    public static final String SEND = "send";

    /**
     * 部分发货
     */
    public static final String PART_SEND = "partSend";

    /**
     * 待收货(活动订单)
     */
    public static final String ACTIVE = "active";

    /**
     * 已完成
     */
    public static final String FINISH = "finish";

    /**
     * 已关闭
     */
    public static final String CLOSE = "cancel";

    /**
     * OrderType is retained only in source. It tags the orderType parameter but declares no values
     * of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {

    }

    private NormalOrderListModel model;

    public NormalOrderListPresenter() {
        model = new NormalOrderListModel();
    }

    public void getNormalOrderList(@OrderType String orderType, int page) {
        model.set(view.getContext(), 131L, this);

        // orderType is sent exactly as given: CLOSE sends "cancel" and FINISH sends "finish". The
        // page is sent as text, so page 3 becomes "3".
        params.put("orderType", orderType);
        params.put("page", page + "");
        model.getNormalOrderList(params);
    }


    @Override
    public void onSuccess(List<NormalOrderBean> data, BaseRep baseRep) {
        view.onNormalOrderListResult(data, baseRep);
    }
}
