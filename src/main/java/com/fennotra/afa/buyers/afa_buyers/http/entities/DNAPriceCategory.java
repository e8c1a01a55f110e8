/*
 * Describes one price range as min and max strings plus the server's selection and system flags.
 * Numeric code must parse the bounds and treat "0" specially before comparing; for example, min
 * "100" with max "0" means 100 and above.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Purchase-DNA price tier; "0" is an open end. type is the local display state.
 */
public class DNAPriceCategory {

    @SerializedName("id")
    private String id;
    @SerializedName("min")
    private String min;
    @SerializedName("max")
    private String max;
    @SerializedName("isSelect")
    private String isSelect;
    @SerializedName("isSystem")
    private String isSystem;
    @SerializedName("parentId")
    private String parentId;
    /**
     * The only int field, and it has no annotation; it stays 0 until code or a JSON type key sets
     * it.
     */
    private int type;

    public DNAPriceCategory() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
