/*
 * Groups CategorizedVideo items under one category name, and unlike most models here it can also
 * be filled by hand through its setters.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryVideos implements Serializable {

    /**
     * Gson matches this key literally as catogeryName, so JSON that uses any other spelling leaves
     * the field null.
     */
    @SerializedName("catogeryName")
    String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setVideosList(List<CategorizedVideo> videosList) {
        this.videosList = videosList;
    }

    @SerializedName("videosList")
    List<CategorizedVideo> videosList;

    public List<CategorizedVideo> getVideosList() {
        return videosList;
    }
}
