/*
 * Gson model that reads the "category" array into CategorySummary items carrying only an id and a
 * name.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryResponse {
    @SerializedName("category")
    ArrayList<CategorySummary> category;

    public ArrayList<CategorySummary> getCategory() {
        return category;
    }
}
