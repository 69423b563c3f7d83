/*
 * Gson model where the "videos" key holds one Video object, not an array.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

public class VideoResponse {
    @SerializedName("videos")
    Video video;

    public Video getVideo() {
        return video;
    }
}
