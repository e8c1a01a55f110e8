/*
 * Gson fills version from the JSON key version; getVersion returns it as a string, or null when
 * the key is missing.
 */
package com.fennotra.afa.buyers.afa_buyers.http.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Latest app versionCode.
 */
public class Version {

    @SerializedName("version")
    private String version;

    public Version() {
    }

    public String getVersion() {
        return version;
    }
}
