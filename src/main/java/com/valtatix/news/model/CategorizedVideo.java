/*
 * Extends Video with a category list that Gson reads from the singular "category" key, and
 * VideoList and CategoryVideos hold these.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategorizedVideo extends Video implements Serializable {

    @SerializedName("category")
    List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
