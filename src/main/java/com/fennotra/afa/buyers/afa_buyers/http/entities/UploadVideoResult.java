/*
 * Gson fills audio from the JSON key audio in UploadVideoModel's reply; getAudio returns it, or
 * null when the key is absent.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Uploaded chat voice file url.
 */
public class UploadVideoResult {

    @SerializedName("audio")
    private String audio;

    public UploadVideoResult() {
    }

    public String getAudio() {
        return audio;
    }
}
