/*
 * Holds a login reply: status, message, mobile, accessToken and a free-form data object.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LoginResponse {

    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("mobile")
    String mobile;

    /**
     * This is a raw Map, so Gson fills it with string keys and generic values, and JSON numbers
     * come back as Double. getData returns it through an unchecked conversion to
     * Map<String,Object>.
     */
    @SerializedName("data")
    Map data;

    public String getMobile() {
        return mobile;
    }

    public Map<String,Object> getData() {
        return data;
    }

    @SerializedName("accessToken")
    String accessToken;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
