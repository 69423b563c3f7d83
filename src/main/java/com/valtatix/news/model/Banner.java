/*
 * Describes one banner as Gson reads it from the title, subtitle, landingUrl and bannerImage keys,
 * and BannerResponse.BannerList holds a list of these. Any absent key leaves its getter returning
 * null.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("title")
    String title;
    @SerializedName("subtitle")
    String subtitle;
    @SerializedName("landingUrl")
    String landingUrl;
    @SerializedName("bannerImage")
    String bannerImage;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getBannerImage() {
        return bannerImage;
    }
}
