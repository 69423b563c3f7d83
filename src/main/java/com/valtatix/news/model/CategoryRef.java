/*
 * Pairs a category id with its name for LiveChannel's category list.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryRef implements Serializable {
    @SerializedName("categoryId")
    int categoryId;
    @SerializedName("categoryName")
    String categoryName;

    /**
     * Autoboxes the primitive field, so it returns 0 rather than null when categoryId is absent.
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
