/*
 * Gson model for a reply whose "categories" array is read into a list of CategoryName entries.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoriesResponse {

    @SerializedName("categories")
    ArrayList<CategoryName> categories;

    public ArrayList<CategoryName> getCategories() {
        return categories;
    }
}
