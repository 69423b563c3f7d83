/*
 * Serializable Gson model of one bought video: its name, the amount paid, and the subscription,
 * start and end dates. The dates stay as unparsed strings in whatever text format the server
 * sends.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Purchase implements Serializable{
    @SerializedName("videoName")
    String videoName;

    /**
     * The field is an int, so a purchase without "amount" reads as 0.
     */
    @SerializedName("amount")
    int amount;

    @SerializedName("subscribedDate")
    String subscribedDate;

    @SerializedName("fromDate")
    String fromDate;

    @SerializedName("toDate")
    String toDate;

    public String getVideoName() {
        return videoName;
    }

    public int getAmount() {
        return amount;
    }

    public String getSubscribedDate() {
        return subscribedDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }
}
