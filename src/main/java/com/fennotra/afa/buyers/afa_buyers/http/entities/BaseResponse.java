/*
 * Generic envelope that Gson parses each API reply into, with the payload type bound per call
 * through T. status is a string, so success checks compare text. page and totalPage stay 0 when
 * the reply has no paging keys.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The server's response envelope: status ("200" is success), msg, data and the paging fields.
 */
public class BaseResponse<T> {
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;
    @SerializedName("page")
    private int page;
    /**
     * The JSON key is total_page while the Java name is camelCase, so keep this annotation when
     * renaming.
     */
    @SerializedName("total_page")
    private int totalPage;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
