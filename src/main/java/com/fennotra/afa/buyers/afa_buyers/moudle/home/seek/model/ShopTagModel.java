/*
 * Serializable holder for a single shop tag picture string, with one getter and one setter.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import java.io.Serializable;

public class ShopTagModel implements Serializable {
    private String tagPic;

    public String getTagPic() {
        return tagPic;
    }

    public void setTagPic(String tagPic) {
        this.tagPic = tagPic;
    }
}
