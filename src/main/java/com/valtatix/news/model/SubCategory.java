/*
 * Serializable Gson model of one subcategory: its name, numeric id, and the videos listed under
 * the JSON key "list".
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubCategory implements Serializable{
    @SerializedName("subCategoryName")
    String subCategoryName;

    @SerializedName("subCategoryId")
    int subCategoryId;

    /**
     * The key is "list", not "videos"; renaming the field keeps the mapping because of the
     * annotation.
     */
    @SerializedName("list")
    List<Video> videos;

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
