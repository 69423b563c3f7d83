/*
 * Serializable Gson model of one video: id, title, description, language, duration, rating, cost,
 * images, release date, CDN URL, genre, tags, cast, validity and user-currency price, with
 * subscription and free flags. Fields are read through getters. The subscribed flag is the only
 * one with a setter, so it can change after parsing.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Video implements Serializable{
    public int getValidityDays() {
        return validityDays;
    }

    public String getPlayImage() {
        return playImage;
    }

    public String getStarring() {
        return starring;
    }

    public boolean isFree() {
        return free;
    }

    /**
     * Only overwrites the in-memory flag that was read from "isSubscribed".
     */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public List<Identifier> getTags() {
        return tags;
    }

    @SerializedName("videoId")
    int videoId;

    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    @SerializedName("videoLanguage")
    String videoLanguage;

    /**
     * Duration, rating and cost are all strings, kept exactly as sent; nothing here parses them.
     */
    @SerializedName("duration")
    String duration;

    @SerializedName("rating")
    String rating;

    @SerializedName("cost")
    String cost;

    @SerializedName("image")
    String image;

    @SerializedName("releaseDate")
    String releaseDate;

    @SerializedName("cdnUrl")
    String cdnUrl;

    @SerializedName("genre")
    String genre;

    @SerializedName("tags")
    List<Identifier> tags;

    /**
     * Both flags are primitive, so a missing "isSubscribed" or "isFree" reads as false.
     */
    @SerializedName("isSubscribed")
    boolean subscribed;

    @SerializedName("isFree")
    boolean free;

    @SerializedName("starring")
    String starring;

    @SerializedName("playImage")
    String playImage;

    /**
     * Read from "noOfDaysValidity"; it is 0 when the key is absent.
     */
    @SerializedName("noOfDaysValidity")
    int validityDays;

    /**
     * The price in the user's currency, as text; the matching currency code is held in
     * userCurrency.
     */
    @SerializedName("priceInUserCurrency")
    String priceInUserCurrency;

    @SerializedName("userCurrency")
    String userCurrency;


    public int getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoLanguage() {
        return videoLanguage;
    }

    public String getDuration() {
        return duration;
    }

    public String getRating() {
        return rating;
    }

    public String getCost() {
        return cost;
    }

    public String getImage() {
        return image;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getGenre() {
        return genre;
    }

    public String getPriceInUserCurrency() {
        return priceInUserCurrency;
    }

    public String getUserCurrency() {
        return userCurrency;
    }
}
