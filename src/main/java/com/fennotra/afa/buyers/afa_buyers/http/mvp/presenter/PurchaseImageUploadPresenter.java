/*
 * Uploads local images one at a time, as base64 JPEG strings, through PurchaseImageUploadModel
 * with request id 99. The list variant keeps the caller's path list, shrinks and encodes the first
 * image, and sends it. onSuccess and onFailure each drop that first path and start the next upload
 * until the list is empty. The view gets one result per successful upload with its local path, and
 * the last result is marked finished.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import android.graphics.Bitmap;

import com.fennotra.afa.buyers.afa_buyers.http.entities.BaseRep;
import com.fennotra.afa.buyers.afa_buyers.http.entities.PurchaseImageUploadResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.PurchaseImageUploadModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.util.BitmapUtil;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;

import java.util.List;

public class PurchaseImageUploadPresenter extends
        BasePresenter<HttpView.PurchaseImageUploadView, PurchaseImageUploadResult> {

    private PurchaseImageUploadModel model;

    /**
     * This is the caller's own list object, so the uploads remove entries from it. While a list
     * upload runs, index 0 is the image being sent.
     */
    private List<String> mImagePathList;

    public PurchaseImageUploadPresenter() {
        model = new PurchaseImageUploadModel();

    }

    /**
     * 上传图片到服务器
     *
     * @param imgString 图片的base64String
     */
    public void uploadImage(String imgString) {
        model.set(view.getContext(), 99L, this);

        params.put("imgString", imgString);
        model.purchaseImageUpload(params);
    }

    /**
     * 上传图片到服务器
     *
     * @param imagePathList 图片路径
     */
    public void uploadImage(List<String> imagePathList) {
        // A null or empty list never reaches the server. The view at once gets a finished result
        // with a fixed message.
        if (imagePathList == null || imagePathList.isEmpty()) {
            PurchaseImageUploadResult data = new PurchaseImageUploadResult();
            data.setIsFinish(true);

            BaseRep baseRep = new BaseRep();
            baseRep.setMsg("没有图片");
            view.onPurchaseImageUploadResult(data, baseRep);
        } else {
            mImagePathList = imagePathList;

            String filePath = mImagePathList.get(0);

            // The image is shrunk to a square target of 75 dp, converted to pixels, and the
            // encoded string gets a JPEG data URI prefix.
            int size = CommonUtil.dip2px(view.getContext(), 75);
            Bitmap bm = BitmapUtil.getSmallBitmap(filePath, size, size);

            String imgBase64String = "data:image/jpeg;base64," + CommonUtil.Image2Base64(bm);

            uploadImage(imgBase64String);
        }
    }


    @Override
    public void onSuccess(PurchaseImageUploadResult data, BaseRep baseRep) {
        // For example, with paths [A, B]: A succeeds and is removed, and its result gets local
        // path A and stays unfinished. B is uploaded next, and when B succeeds the list is empty,
        // so B's result is marked finished.
        if (mImagePathList != null && mImagePathList.isEmpty() == false) {
            String filePath = mImagePathList.get(0);

            mImagePathList.remove(filePath);

            // A null result still uses up its path and moves on to the next image, but the view
            // hears nothing about that image.
            if (data != null) {
                data.setLocalPath(filePath);

                if (mImagePathList.isEmpty()) {
                    data.setIsFinish(true);
                }

                view.onPurchaseImageUploadResult(data, baseRep);
            }

            if (mImagePathList.isEmpty() == false) {
                uploadImage(mImagePathList);
            }
        }
    }

    @Override
    public void onFailure(long requestId, String code, String message) {
        // The base failure handling runs first. The failed path is then dropped with no view
        // result, so the view hears of a failure only when it was the last image. That closing
        // result carries the failure message and no local path.
        super.onFailure(requestId, code, message);

        if (mImagePathList != null && mImagePathList.isEmpty() == false) {
            mImagePathList.remove(0);

            if (mImagePathList.isEmpty()) {
                PurchaseImageUploadResult data = new PurchaseImageUploadResult();
                data.setIsFinish(true);

                BaseRep baseRep = new BaseRep();
                baseRep.setMsg(message);
                view.onPurchaseImageUploadResult(data, baseRep);
            } else {
                uploadImage(mImagePathList);
            }
        }
    }
}
