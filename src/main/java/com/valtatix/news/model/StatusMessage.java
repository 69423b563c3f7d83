/*
 * Holds a status and a message, the same shape as SimpleResult. Both fields are boxed, so absent
 * keys come back null.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusMessage {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("message")
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
