/*
 * Gson model for a channel list reply: an int status, with the "channels" array read into Channel2
 * objects.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChannelsResponse {
    @SerializedName("status")
    int status;

    @SerializedName("channels")
    ArrayList<Channel2> channels;

    public int getStatus() {
        return status;
    }

    public ArrayList<Channel2> getChannels() {
        return channels;
    }
}
