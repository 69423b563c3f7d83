/*
 * Describes a live channel with its name, logo, two URL strings under wowzaUrl and cdnLiveUrl, a
 * free flag, and category references from the category key.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveChannel implements Serializable {

    @SerializedName("channelName")
    String channelName;
    @SerializedName("logo")
    String logo;

    public String getWowzaUrl() {
        return wowzaUrl;
    }

    @SerializedName("wowzaUrl")
    String wowzaUrl;

    public boolean isFree() {
        return isFree;
    }

    /**
     * A missing isFree leaves this false, so the channel reads as not free unless the reply says
     * otherwise.
     */
    @SerializedName("isFree")
    boolean isFree;

    public List<CategoryRef> getCategories() {
        return categories;
    }

    @SerializedName("category")
    List<CategoryRef> categories;

    @Expose
    @SerializedName("cdnLiveUrl")
    String cdnLiveUrl = null;

    public String getChannelName() {
        return channelName;
    }

    public String getLogo() {
        return logo;
    }

    public String getCdnLiveUrl() {
        return cdnLiveUrl;
    }

}
