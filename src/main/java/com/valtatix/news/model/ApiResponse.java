/*
 * Gson-mapped reply carrying a status code, a free-form data object and a message, each read back
 * through a getter.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ApiResponse {
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("data")
    Map data;

    @SerializedName("message")
    @Expose
    private String message;

    public Integer getStatus() {
        return status;
    }

    /**
     * The field is a raw Map and is returned unchecked as Map<String, Object>; it is null when the
     * reply has no "data" key.
     */
    public Map<String, Object> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
