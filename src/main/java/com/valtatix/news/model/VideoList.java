/*
 * Wraps the videos array as CategorizedVideo entries, and getVideos returns null when that key is
 * missing.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoList implements Serializable {
    @SerializedName("videos")
    List<CategorizedVideo> videos;

    public List<CategorizedVideo> getVideos() {
        return videos;
    }

}
