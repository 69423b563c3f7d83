/*
 * Serializable Gson model for one category entry with a numeric id, name, image and description,
 * all read-only after parsing.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category2 implements Serializable{
    /**
     * The field is a primitive int, so an entry without "id" yields 0 rather than null.
     */
    @SerializedName("id")
    int id;

    @SerializedName("categoryName")
    String categoryName;

    @SerializedName("image")
    String image;

    @SerializedName("description")
    String description;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
