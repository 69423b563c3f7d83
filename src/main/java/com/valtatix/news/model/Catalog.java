/*
 * Serializable Gson model that groups three purchase lists from one reply: single videos, season
 * subscriptions and package subscriptions, each under its own JSON key.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Catalog implements Serializable {
    @SerializedName("videos")
    ArrayList<Purchase> videos;

    @SerializedName("seasons")
    ArrayList<SeasonSubscription> seasons;

    @SerializedName("packages")
    ArrayList<PackageSubscription> packages;

    /**
     * Each getter returns its list field as parsed, or null when that key is absent.
     */
    public ArrayList<Purchase> getVideos() {
        return videos;
    }

    public ArrayList<SeasonSubscription> getSeasons() {
        return seasons;
    }

    public ArrayList<PackageSubscription> getPackages() {
        return packages;
    }
}
