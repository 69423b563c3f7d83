/*
 * Gson model of one search hit: a numeric id, title, thumbnail, update time as text, and the URL
 * of its detail page.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

public class SearchResult {
    /**
     * A hit without "id" reads as 0, since the field is an int.
     */
    @SerializedName("id")
    int id;

    @SerializedName("title")
    String title;

    @SerializedName("detailPageUrl")
    String detailPageUrl;

    @SerializedName("updatedAt")
    String updatedAt;

    @SerializedName("thumbnail")
    String thumbnail;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getDetailPageUrl() {
        return detailPageUrl;
    }

}
