/*
 * Gson model that keeps the "playlist" array as a raw JsonArray, returned as Object for the caller
 * to cast or walk.
 */
package com.valtatix.news.model;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Playlist {
    public Object getPlaylist() {
        return playlist;
    }

    @SerializedName("playlist")
    @Expose
    private JsonArray playlist;
}
