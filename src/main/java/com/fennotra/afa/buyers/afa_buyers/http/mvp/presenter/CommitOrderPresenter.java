/*
 * Submits an order with its reservation details, coupons, remarks and clerk. It adds either a
 * delivery address id or a ship id depending on the take type, then passes the resulting
 * CommitOrderResult to the view.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.CommitOrderResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.CommitOrderModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.CommitOrderView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommitOrderPresenter extends BasePresenter<CommitOrderView, CommitOrderResult> {
    public static final String SELF_TAKE = "1";
    public static final String DELIVERY = "0";
    private CommitOrderModel model = new CommitOrderModel();

    public void commitOrder(@TakeType String takeType, String reserve_name, String reserve_tel,
                            String couponIds, String shipId, String deliveryAddressId, String remarkList, String shopClerk) {
        model.set(view.getContext(), 18L, this);
        params.put("delivery", takeType);

        params.put("reserveName", reserve_name);
        params.put("reserveTel", reserve_tel);
        params.put("couponIds", couponIds);
        params.put("remarkList", remarkList);
        params.put("shopClerk", shopClerk);
        // takeType must not be null, since equals is called on it. SELF_TAKE ("1") adds
        // deliveryAddressId, DELIVERY ("0") adds shipId, and any other value adds neither.
        if (takeType.equals(SELF_TAKE)) {
            params.put("deliveryAddressId", deliveryAddressId);
        } else if (takeType.equals(DELIVERY)) {
            params.put("shipId", shipId);
        }
        model.commitOrder(params);
    }

    @Override
    public void onSuccess(CommitOrderResult data) {
        view.onCommitOrderResult(data);
    }

    /**
     * This is a source-only marker for takeType: it is dropped at compile time and enforces
     * nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TakeType {
    }

}
