/*
 * Wraps a status code and the packages array of Package entries. packages stays null until Gson
 * finds that key, and status is null when it is absent.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageListResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("packages")
    private List<Package> packages = null;

    public Integer getStatus() {
        return status;
    }

    public List<Package> getPackages() {
        return packages;
    }

}
