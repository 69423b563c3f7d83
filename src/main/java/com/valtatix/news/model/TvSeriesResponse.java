/*
 * Maps the tvSeries array into TvSubCategory groups, each with a name, an id and a list of
 * TvSeriesItem entries, and both types are nested inside this class. The shape matches
 * SeriesCategory but uses primitive ids, so missing ids read as 0 rather than null.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TvSeriesResponse {

    @SerializedName("tvSeries")
    List<TvSubCategory> tvSeries;

    public List<TvSubCategory> getTvSeries() {
        return tvSeries;
    }

    public class TvSeriesItem {

        @SerializedName("seriesId")
        int seriesId;
        @SerializedName("name")
        String name;
        @SerializedName("image")
        String image;

        public int getSeriesId() {
            return seriesId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }


    }

    /**
     * Its list key holds the TvSeriesItem entries, and a group without list returns null from
     * getList.
     */
    public class TvSubCategory {

        public String getSubCategoryName() {
            return subCategoryName;
        }

        public int getSubCategoryId() {
            return subCategoryId;
        }

        public List<TvSeriesItem> getList() {
            return list;
        }

        @SerializedName("subCategoryName")
        String subCategoryName;
        @SerializedName("subCategoryId")
        int subCategoryId;

        @SerializedName("list")
        List<TvSeriesItem> list;
    }
}
