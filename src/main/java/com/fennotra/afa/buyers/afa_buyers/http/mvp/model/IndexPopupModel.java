/*
 * Requests the home-page popup image, parsed as BaseResponse<PopupImage>. Success and failure
 * dispatch are left to the inherited BaseModel handling, because this model is the request's
 * handler.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PopupImage;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class IndexPopupModel extends BaseModel<PopupImage> {

    public void getPopupImage(RequestParams params) {
        Type type = new TypeToken<BaseResponse<PopupImage>>() {
        }.getType();
        // 67L is the business id echoed back in every callback, so a receiver of several requests
        // can tell this reply apart.
        RequestManager.getInstance(getContext()).post(67L, "http://wap.shop.example/?d=api130&c=common&m=getIndexPopup", params, type, this);
    }

}
