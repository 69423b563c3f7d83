/*
 * Records one season subscription: season name, amount, and the subscribed, start and end dates
 * kept as raw strings. It mirrors PackageSubscription with seasonName in place of packageName, and
 * a missing amount reads as 0.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeasonSubscription implements Serializable {
    @SerializedName("seasonName")
    String seasonName;
    @SerializedName("amount")
    int amount;
    @SerializedName("subscribedDate")
    String subscribedDate;
    @SerializedName("fromDate")
    String fromDate;
    @SerializedName("toDate")
    String toDate;

    public String getSeasonName() {
        return seasonName;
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
