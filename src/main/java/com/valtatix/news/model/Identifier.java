/*
 * Reads a single integer id key, and getId returns 0 when that key is absent.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Identifier implements Serializable {

    @SerializedName("id")
    int id;

    public int getId() {
        return id;
    }

}
