/*
 * Records one package subscription: name, amount, and the subscribed, start and end dates kept as
 * the raw strings from JSON, so any date comparison needs parsing first. A missing amount reads as
 * 0.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackageSubscription implements Serializable {
    @SerializedName("packageName")
    String packageName;
    @SerializedName("amount")
    int amount;
    @SerializedName("subscribedDate")
    String subscribedDate;
    @SerializedName("fromDate")
    String fromDate;
    @SerializedName("toDate")
    String toDate;

    public String getPackageName() {
        return packageName;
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
