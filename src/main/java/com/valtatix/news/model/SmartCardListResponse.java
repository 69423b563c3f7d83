/*
 * Wraps a status and the smartCards array of SmartCard entries. A missing status reads as 0 and a
 * missing array as null.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SmartCardListResponse implements Serializable {
    @SerializedName("status")
    int status;
    @SerializedName("smartCards")
    ArrayList<SmartCard> smartCards;

    public int getStatus() {
        return status;
    }

    public ArrayList<SmartCard> getSmartCards() {
        return smartCards;
    }
}
