/*
 * Holds one category name read from the categoryName key, as found in CategorizedVideo's category
 * list.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {
    @SerializedName("categoryName")
    String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
