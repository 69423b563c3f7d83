/*
 * Maps a banner reply that is nested two levels deep. {"status":1,"banners":{"banner":[...]}}
 * gives the list through getBanners().getBanners(), and a missing banners object makes the first
 * call return null.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerResponse {

    @SerializedName("status")
    int status;
    @SerializedName("banners")
    BannerList banners;

    public int getStatus() {
        return status;
    }

    public BannerList getBanners() {
        return banners;
    }

    public class BannerList {

        public List<Banner> getBanners() {
            return banners;
        }

        @SerializedName("banner")
        List<Banner> banners;
    }
}
