/*
 * Gathers three sections from one reply: LiveChannel entries under channels, SeriesCategory groups
 * under series, and SubCategory groups under videos. Each list is null when its key is missing.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeContent {
    @SerializedName("channels")
    List<LiveChannel> channels;

    public List<LiveChannel> getChannels() {
        return channels;
    }

    public List<SeriesCategory> getSeries() {
        return series;
    }

    @SerializedName("series")
    List<SeriesCategory> series;

    public List<SubCategory> getVideos() {
        return videos;
    }

    @SerializedName("videos")
    List<SubCategory> videos;
}
