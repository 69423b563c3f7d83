/*
 * Unwraps a reply whose Series object sits under the series key.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeriesWrapper {

    @Expose
    @SerializedName("series")
    private Series series;

    public Series getSeries() {
        return series;
    }

}
