/*
 * Carries a status and an integer percentage from a reply. Both are boxed, so either may be null
 * and needs checking before unboxing.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import retrofit2.Response;

public class StatusPercentage {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("percentage")
    private Integer percentage;

    public Integer getStatus() {
        return status;
    }

    public Integer getPercentage() {
        return percentage;
    }

}
