/*
 * Gson model that reads the "results" array into SearchResult entries; the list is null when the
 * key is absent.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchResponse {

    @SerializedName("results")
    ArrayList<SearchResult> results;

    public ArrayList<SearchResult> getResults() {
        return results;
    }
}
