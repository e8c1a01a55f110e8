/*
 * Uploads a video file through UploadVideoModel and returns the result to the view together with
 * the length passed in. The length is kept in a field until the callback.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import com.fennotra.afa.buyers.afa_buyers.http.entities.UploadVideoResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.UploadVideoModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;

import java.io.File;
import java.io.FileNotFoundException;

public class UploadVideoPresenter extends BasePresenter<HttpView.UploadVideoView, UploadVideoResult> {
    private UploadVideoModel model = new UploadVideoModel();
    private int length;


    /**
     * 上传视频
     */
    public void uploadVideo(String path, int length) {

        this.length = length;

        model.set(view.getContext(), 64L, this);
        try {
            File file = new File(path);
            // params.put with a File can throw FileNotFoundException. When it does, the exception
            // is only printed and no request is sent, so the view gets no result.
            params.put("uploadfile", file);

            model.uploadVideo(params);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onSuccess(UploadVideoResult data) {
        view.onUploadVideoResult(data,length);
    }
}
