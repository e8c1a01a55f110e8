/*
 * Uploads images as base64 strings through UploadImageModel: either one prepared string, or a list
 * of file paths sent one at a time. For a list, each path is scaled to a small bitmap, encoded and
 * posted. onSuccess and onFailure then drop the head path and start the next upload until the list
 * is empty, and the last result is marked finished. mImagePathList and type are the state shared
 * across these calls.
 */
package com.fennotra.afa.buyers.afa_buyers.http.mvp.presenter;

import android.graphics.Bitmap;

import com.fennotra.afa.buyers.afa_buyers.http.entities.UploadResult;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.model.UploadImageModel;
import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.HttpView;
import com.fennotra.afa.buyers.afa_buyers.util.BitmapUtil;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;

import java.util.List;

public class UploadImagePresenter extends BasePresenter<HttpView.UploadImageView, UploadResult> {
    public static final int SINGLE = 1;
    public static final int MULTI = 2;
    private UploadImageModel model = new UploadImageModel();
    /**
     * Queue of paths still to upload; its head is the one in flight. It is the caller's own list
     * object, so removals also show up there.
     */
    private List<String> mImagePathList;
    private int type;


    /**
     * 上传单张图片,param生成是base64s
     */
    public void uploadImage(String imgString) {
        type = SINGLE;
        model.set(view.getContext(), 57L, this);

        params.put("imgString", imgString);

        model.uploadImage(params);

    }


    /**
     * 上传多张图片
     *
     * @param imagePathList 图片路径
     */
    public void uploadImage(List<String> imagePathList) {
        type = MULTI;

        // A null or empty list ends at once with a finished result, so the view still gets a
        // closing call.
        if (imagePathList == null || imagePathList.isEmpty()) {
            UploadResult data = new UploadResult();
            data.setIsFinish(true);
            view.onUploadImageResult(data);
            return;
        }
        mImagePathList = imagePathList;
        String imagePath = mImagePathList.get(0);

        // The target size is 75dp in both directions, converted to pixels for this screen.
        int size = CommonUtil.dip2px(view.getContext(), 75.0F);
        Bitmap bm = BitmapUtil.getSmallBitmap(imagePath, size, size);

        String base64 = "data:image/jpeg;base64," + CommonUtil.Image2Base64(bm);

        // Goes through the single-image overload, which resets type to SINGLE. onSuccess still
        // treats it as a list upload because the queue is not empty.
        uploadImage(base64);

    }

    @Override
    public void onSuccess(UploadResult data) {

        if (mImagePathList != null && !mImagePathList.isEmpty()) {
            String localPath = mImagePathList.get(0);
            mImagePathList.remove(0);
            if (data != null) {
                data.setLocalPath(localPath);
                if (mImagePathList.isEmpty()) {
                    data.setIsFinish(true);
                }
                view.onUploadImageResult(data);
            }
            // Example with three paths: after the first success two remain, so the next upload
            // starts. After the third, the list is empty and that result carries isFinish.
            if (!mImagePathList.isEmpty()) {
                uploadImage(mImagePathList);
            }
        } else if (type == SINGLE) {
            view.onUploadImageResult(data);
        }
    }

    @Override
    public void onFailure(long requestId, String code, String message) {
        super.onFailure(requestId, code, message);
        if (mImagePathList == null || mImagePathList.isEmpty()) {
            return;
        }
        // A failed image is dropped and the queue moves on, so one bad upload does not stop the
        // rest. If it was the last one, an empty finished result closes the batch.
        mImagePathList.remove(0);
        if (mImagePathList.isEmpty()) {
            UploadResult data = new UploadResult();
            data.setIsFinish(true);
            view.onUploadImageResult(data);

        } else {
            uploadImage(mImagePathList);
        }

    }
}
