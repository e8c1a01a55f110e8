/*
 * Uploads an image, common/uploadImage, with request id 57 and parses an UploadResult;
 * GoodsReportActivity recognises upload failures by this id.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.UploadResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class UploadImageModel extends BaseModel<UploadResult> {

    public void uploadImage(RequestParams params) {
        // The TypeToken makes Gson parse the data part as UploadResult.
        Type type = new TypeToken<BaseResponse<UploadResult>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(57L, "http://wap.shop.example/index.php?d=api130&c=common&m=uploadImage", params, type, this);
    }
}
