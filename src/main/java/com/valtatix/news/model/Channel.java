/*
 * Holds one channel's id, name, description, channel_url and logo as read by Gson, and
 * ChannelListResponse returns a list of these.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Channel implements Serializable {

    /**
     * This is a primitive int, so a reply without id yields 0, which cannot be told apart from a
     * real id of 0.
     */
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    @SerializedName("description")
    String description;
    @SerializedName("channel_url")
    String channelUrl;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    @SerializedName("logo")
    String logo;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

}
