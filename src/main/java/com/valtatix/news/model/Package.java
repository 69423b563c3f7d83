/*
 * Pairs a package's id, name and VOD counts read from JSON with a local selected flag that is
 * changed through setSelected.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Package {

    @Expose
    @SerializedName("id")
    private Integer id;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("noOfVODContent")
    private Integer noOfVODContent;
    @Expose
    @SerializedName("subscribedVodCount")
    private Integer subscribedVodCount;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getNoOfVODContent() {
        return noOfVODContent;
    }

    public Integer getSubscribedVodCount() {
        return subscribedVodCount;
    }

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

}
