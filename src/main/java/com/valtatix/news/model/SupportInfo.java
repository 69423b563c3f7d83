/*
 * Holds the URL string read from the supportUrl key, which is null when the reply lacks it.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportInfo {
    @Expose
    @SerializedName("supportUrl")
    private String supportUrl;

    public String getSupportUrl() {
        return  supportUrl;
    }
}
