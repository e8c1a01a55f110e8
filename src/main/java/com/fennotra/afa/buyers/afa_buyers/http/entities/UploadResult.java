/*
 * Mutable holder for one image upload. Only uploadPath has an explicit JSON key, and nothing in
 * the class links the three fields to each other.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Uploaded image: relative uploadPath (sent back later); localPath and finish flag are set locally.
 */
public class UploadResult {

    @SerializedName("uploadPath")
    private String uploadPath;
    private String localPath;
    private boolean isFinish;

    public UploadResult() {
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
