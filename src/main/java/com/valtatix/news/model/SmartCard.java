/*
 * Describes one smart card with a name, its number, and a flag from the primary key that reads
 * false when absent.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SmartCard implements Serializable {
    @SerializedName("name")
    String name;
    @SerializedName("smartCardNumber")
    String smartCardNumber;
    @SerializedName("primary")
    boolean primary;

    public String getName() {
        return name;
    }

    public String getSmartCardNumber() {
        return smartCardNumber;
    }

    public boolean isPrimary() {
        return primary;
    }
}
