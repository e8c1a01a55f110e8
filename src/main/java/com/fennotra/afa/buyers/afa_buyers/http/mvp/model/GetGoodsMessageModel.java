/*
 * getGoodsMessage posts the caller's parameters to the message getGoodsMessage endpoint under flag
 * 51 and parses the reply as a list of LeaveMessage entries.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.LeaveMessage;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class GetGoodsMessageModel extends BaseModel<List<LeaveMessage>> {
    private final static String GOODS_MESSAGE="http://wap.shop.example/?d=api130&c=message&m=getGoodsMessage";
    public void getGoodsMessage(RequestParams p) {
        // Captures the list's element type, so each entry is built as a LeaveMessage rather than a
        // generic map.
        Type t = (new TypeToken<BaseResponse<List<LeaveMessage>>>() {}).getType();
        RequestManager.getInstance(this.getContext()).post((long)51,GOODS_MESSAGE, p, t, this);
    }
}
