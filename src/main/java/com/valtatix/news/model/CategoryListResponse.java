/*
 * Gson model that reads the "category" array into Category2 entries, each carrying an id, name,
 * image and description.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryListResponse {
    @SerializedName("category")
    ArrayList<Category2> category;

    public ArrayList<Category2> getCategory() {
        return category;
    }
}
