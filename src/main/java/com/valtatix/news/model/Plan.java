/*
 * Gson model of a subscription plan: identity, price in the base and the user currency, content
 * and channel counts, validity length, subscription and enabled flags, a channel list and an end
 * date. Every field is boxed or a string, so any key absent from the reply reads as null.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Plan {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("price")
    @Expose
    private Integer price;

    /**
     * Read from "noOfVODContent" and kept as a String, unlike the Integer channel count, so a
     * numeric use needs parsing first.
     */
    @SerializedName("noOfVODContent")
    @Expose
    private String vodContentCount;

    @SerializedName("noOfChannels")
    @Expose
    private Integer channelCount;

    @SerializedName("noOfDaysValidity")
    @Expose
    private Integer validityDays;

    @SerializedName("isSubscribed")
    @Expose
    private Boolean subscribed;

    @SerializedName("channels")
    @Expose
    private String channels;

    @SerializedName("priceInUserCurrency")
    @Expose
    private String priceInUserCurrency;

    @SerializedName("userCurrency")
    @Expose
    private String userCurrency;


    @Expose
    private Boolean enabled;

    @SerializedName("toDate")
    String toDate;


    public String getToDate() {
        return toDate;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getPrice() {
        return price;
    }

    public String getVodContentCount() {
        return vodContentCount;
    }

    public Integer getChannelCount() {
        return channelCount;
    }

    public Integer getValidityDays() {
        return validityDays;
    }

    /**
     * Returns the boxed flag, so a plan without "isSubscribed" gives null, and unboxing that in a
     * condition throws NullPointerException.
     */
    public Boolean isSubscribed() {
        return subscribed;
    }

    public String getChannels() {
        return channels;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getPriceInUserCurrency() {
        return priceInUserCurrency;
    }

    public String getUserCurrency() {
        return userCurrency;
    }
}
