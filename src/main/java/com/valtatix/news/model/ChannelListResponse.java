/*
 * Wraps the channels array of a reply, and the getter returns null when that key is absent.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChannelListResponse {

    @SerializedName("channels")
    ArrayList<Channel> channels;

    public ArrayList<Channel> getChannels() {
        return channels;
    }
}
