/*
 * Posts a message about one goods item and signals the view on success without any result data.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.SendGoodsMessageModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

public class SendGoodsMessagePresenter extends BasePresenter<HttpView.SendGoodsMessageView, Object> {

    private SendGoodsMessageModel model = new SendGoodsMessageModel();

    public void sendGoodsMessage(String goodsId,String message) {

        model.set(view.getContext(), 52L, this);
        // goodsId and message go in as given; no empty check happens here.
        params.put("goodsId",goodsId);
        params.put("message",message);
        model.sendGoodsMessage(params);
    }

    @Override
    public void onSuccess(Object data) {
      view.onSendGoodsMessageResult();
    }
   }
