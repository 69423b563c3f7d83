/*
 * Carries a message and a list of Plan entries read from the packages key, unlike
 * PackageListResponse, whose packages key maps to Package.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesResponse {


    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("packages")
    private List<Plan> packages = null;


    public String getMessage() {
        return message;
    }

    public List<Plan> getPackages() {
        return packages;
    }


}
