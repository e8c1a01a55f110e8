/*
 * Read-only holder for one review: avatar, nickname, text, time, rating and two picture lists.
 * Nothing here ties the lengths of proSThumbShot and proShot together.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import com.fennotra.afa.buyers.afa_buyers.model.BaseModel;
import java.util.List;

/**
 * One shop review of comment/commentList, parsed by Gson.
 */
public class EvaluateListModel extends BaseModel {
    private String headimgUrl;
    private String nickname;
    private String comment;
    private String createTime;
    /**
     * The rating arrives as text, so callers parse it and must handle null or non-numeric values.
     */
    private String star;
    private List<String> proSThumbShot;
    private List<String> proShot;

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStar() {
        return star;
    }

    public List<String> getProSThumbShot() {
        return proSThumbShot;
    }

    public List<String> getProShot() {
        return proShot;
    }
}
