/*
 * Serializable model of a live channel parsed by Gson: id, name, logo, stream URL, subscription
 * and free flags, category ids and a media id. Setters for id, name and logo also let a channel be
 * built or patched in code without JSON.
 */
package com.valtatix.news.model;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Channel2 implements Serializable{
    @SerializedName("id")
    int id;

    @SerializedName("channelName")
    String channelName;

    @SerializedName("logo")
    String logo;

    @SerializedName("wowzaUrl")
    String wowzaUrl;

    /**
     * The JSON key is "isSubscribed"; a missing key leaves the primitive false, the same as an
     * explicit false.
     */
    @SerializedName("isSubscribed")
    boolean subscribed;

    @SerializedName("category")
    List<ChannelCategory> category;

    @SerializedName("isFree")
    boolean free;

    /**
     * Starts as an explicit null and stays null unless the reply carries "jwmediaId".
     */
    @SerializedName("jwmediaId")
    @Expose
    String jwmediaId = null;

    public String getJwmediaId() {
        return jwmediaId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }



   public int getId() {
        return id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getChannelName() {
        Log.e("Channel Name ",String.valueOf(channelName));
        Log.e("**********","**********************");
        return channelName;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public List<ChannelCategory> getCategory() {
        return category;
    }

    public String getWowzaUrl() {
        return wowzaUrl;
    }

    /**
     * One entry of the "category" array; only categoryId is mapped, and Gson ignores any other
     * keys in the entry.
     */
    public class ChannelCategory implements Serializable{

        @SerializedName("categoryId")
        int categoryId;

        public int getCategoryId() {
            return categoryId;
        }
    }
}
