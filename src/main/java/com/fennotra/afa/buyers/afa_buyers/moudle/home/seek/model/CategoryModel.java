package com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.model;

import java.io.Serializable;

/**
 * One category of common/getCategory (legacy keys), passed between screens as a list extra.
 */
public class CategoryModel implements Serializable {
    private String cId;
    private String cName;
    private String cEnName;
    private String cLogo;

    public String getCId() {
        return cId;
    }

    public String getCName() {
        return cName;
    }

    public String getCEnName() {
        return cEnName;
    }

    public String getCLogo() {
        return cLogo;
    }
}
