/*
 * Gson target for a banner reply: a status code, plus a "banners" wrapper object whose "banner"
 * array holds the Banner items.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerResponse2 {
    @SerializedName("status")
    int status;

    @SerializedName("banners")
    Banners banners;

    public int getStatus() {
        return status;
    }

    public Banners getBanners() {
        return banners;
    }

    /**
     * Inner wrapper that mirrors the nested JSON object; reach the list through
     * getBanners().getBanner().
     */
    public class Banners{
        @SerializedName("banner")
        List<Banner> banner;

        public List<Banner> getBanner() {
            return banner;
        }
    }
}
