/*
 * Gson model for a category's id and name only; a missing "id" reads as 0 because the field is an
 * int.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

public class CategorySummary {
    @SerializedName("id")
    int id;

    @SerializedName("categoryName")
    String categoryName;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
