/*
 * Pairs two server-returned strings, uploadPath and purchaseImage, with two client-side values:
 * whether the upload has finished and the local path the image was read from. All four are
 * parceled, so the local state survives being passed between components. Gson fills the two
 * client-side fields only if the JSON carries keys with the same names.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PurchaseImageUploadResult implements Parcelable {

    @SerializedName("uploadPath")
    private String uploadPath;
    @SerializedName("purchaseImage")
    private String purchaseImage;

    /**
     * Package-private and without SerializedName; it stays false until setIsFinish is called.
     */
    boolean isFinish;//是否上传完毕
    private String localPath;//本地图片读取的地址

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getPurchaseImage() {
        return purchaseImage;
    }

    public void setPurchaseImage(String purchaseImage) {
        this.purchaseImage = purchaseImage;
    }

    public PurchaseImageUploadResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uploadPath);
        dest.writeString(this.purchaseImage);
        // The flag is written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isFinish ? (byte) 1 : (byte) 0);
        dest.writeString(this.localPath);
    }

    protected PurchaseImageUploadResult(Parcel in) {
        this.uploadPath = in.readString();
        this.purchaseImage = in.readString();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.isFinish = in.readByte() != 0;
        this.localPath = in.readString();
    }

    public static final Creator<PurchaseImageUploadResult> CREATOR = new Creator<PurchaseImageUploadResult>() {
        @Override
        public PurchaseImageUploadResult createFromParcel(Parcel source) {
            return new PurchaseImageUploadResult(source);
        }

        @Override
        public PurchaseImageUploadResult[] newArray(int size) {
            return new PurchaseImageUploadResult[size];
        }
    };
}
