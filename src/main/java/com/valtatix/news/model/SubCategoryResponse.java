/*
 * Gson model whose "videos" array holds SubCategory groups, each with its own video list, rather
 * than Video items directly.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubCategoryResponse implements Serializable{
    @SerializedName("videos")
    List<SubCategory> subCategories;

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }
}
