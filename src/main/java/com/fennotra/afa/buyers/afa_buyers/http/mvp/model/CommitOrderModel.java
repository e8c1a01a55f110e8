/*
 * Submits an order: commitOrder posts the caller's parameters to the addOrder endpoint with flag
 * 18 and asks for the reply as BaseResponse<CommitOrderResult>.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.CommitOrderResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class CommitOrderModel extends BaseModel<CommitOrderResult> {
    private final static String COMMIT_ORDER="http://wap.shop.example/index.php?d=api130&c=order&m=addOrder";

    public void commitOrder(RequestParams p){
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // build the nested result type.
        Type t = new TypeToken<BaseResponse<CommitOrderResult>>(){}.getType();
        RequestManager.getInstance(this.getContext()).post((long)18,COMMIT_ORDER, p, t, this);
    }
}
