package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageUrl {
    public String getPackageUrl() {
        return packageUrl;
    }

    /**
     * The key is matched exactly, spelling included.
     */
    @SerializedName("comparePackgeUrl")
    @Expose
    private String packageUrl;


}
