/*
 * Gson model holding a single category name from the "name" key.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

public class CategoryName {
    @SerializedName("name")
    String name;

    public String getName() {
        return name;
    }
}
