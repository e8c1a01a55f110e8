/*
 * Uploads a chat audio file with request id 64 to a separate upload host, not the shop host the
 * other models use, and parses an UploadVideoResult.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.model;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseResponse;
import com.fennotra.afa.buyers.afa_buyers.http.entities.UploadVideoResult;
import com.fennotra.afa.buyers.afa_buyers.http.interactor.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;

public class UploadVideoModel extends BaseModel<UploadVideoResult> {

    public void uploadVideo(RequestParams params) {
        // The captured type lets Gson fill UploadVideoResult's audio field from the data part.
        Type type = new TypeToken<BaseResponse<UploadVideoResult>>() {
        }.getType();
        RequestManager.getInstance(getContext()).post(64L, "http://wx.upload.example/api/common/upload_audio_files", params, type, this);
    }
}
