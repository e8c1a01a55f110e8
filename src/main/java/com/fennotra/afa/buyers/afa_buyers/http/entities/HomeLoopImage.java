/*
 * Holds one banner entry as Gson parses it, with its kind given by the type string and its id,
 * image address, link and title kept as strings. imageAddress and link have getters only, so only
 * JSON fills them.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Home banner: type "1" goods, "2" shop, "3" activity, "4" theme page.
 */
public class HomeLoopImage {

    @SerializedName("id")
    private String id;
    /**
     * Compared as text. Gson turns a numeric JSON value such as 2 into the string "2".
     */
    @SerializedName("type")
    private String type;
    @SerializedName("imageAddress")
    private String imageAddress;
    @SerializedName("link")
    private String link;
    @SerializedName("title")
    private String title;

    public HomeLoopImage() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageAddress() {
        return imageAddress;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
