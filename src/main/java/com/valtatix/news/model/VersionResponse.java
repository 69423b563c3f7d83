/*
 * Holds a status and a versionCode. The version code is a String, so numeric comparison needs
 * parsing first, and a missing key gives null.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("versionCode")
    private String versionCode;


    public Integer getStatus() {
        return status;
    }

    public String getVersionCode() {
        return versionCode;
    }
}
