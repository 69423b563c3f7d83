/*
 * Groups series items under a subcategory name and id, as used by HomeContent's series list. The
 * items come from the JSON key list and are SeriesItem objects nested inside this class.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SeriesCategory {


    @Expose
    @SerializedName("subCategoryName")
    private String subCategoryName;

    @Expose
    @SerializedName("subCategoryId")
    private Integer subCategoryId;

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    /**
     * Read from list, not seriesList. Renaming the annotation string changes which key fills this
     * field, and a missing key keeps the null set here.
     */
    @Expose
    @SerializedName("list")
    private List<SeriesItem> seriesList = null;


    public List<SeriesItem> getSeriesList() {
        return seriesList;
    }

    /**
     * Each entry carries a series id, name and image, and the id is boxed, so an absent seriesId
     * gives null.
     */
    public class SeriesItem implements Serializable{

        @Expose
        @SerializedName("seriesId")
        private Integer seriesId;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("image")
        private String image;

        public Integer getSeriesId() {
            return seriesId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }


}
