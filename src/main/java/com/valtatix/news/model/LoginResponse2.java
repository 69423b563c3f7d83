/*
 * Gson model for a login reply carrying a status, a message and an access token. The status is
 * boxed, so a missing key gives null, not 0.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse2 {
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
