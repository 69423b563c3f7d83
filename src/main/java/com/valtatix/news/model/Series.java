/*
 * Holds a series id, a name and its Season list, and SeriesWrapper nests it under a series key.
 * The getters return null for any missing key.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Series {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("seasons")
    private List<Season> seasons;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

}
