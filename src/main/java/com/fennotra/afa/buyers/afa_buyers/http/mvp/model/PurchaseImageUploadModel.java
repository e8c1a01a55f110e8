/*
 * Uploads purchase images with the caller's params and parses the reply as
 * BaseResponse<PurchaseImageUploadResult>. Because this model is the handler, BaseModel's handling
 * decides how success and failure reach the caller.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PurchaseImageUploadResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class PurchaseImageUploadModel extends BaseModel<PurchaseImageUploadResult>{

    public void purchaseImageUpload(RequestParams params) {
        Type type = new TypeToken<BaseResponse<PurchaseImageUploadResult>>(){}.getType();
        // 99L is echoed as businessId. Everything sent, including the image content, must already
        // be in params, because this method adds nothing.
        RequestManager.getInstance(getContext()).post(99L, "http://wap.shop.example/index.php?d=api130&c=purchase&m=purchaseImageUpload",
                params, type, this);
    }


}
