/*
 * Describes one season of a series: its id, name, free and subscribed flags, price in two forms,
 * validity in days, and its Episode list. The boxed Boolean and Integer fields come back null when
 * their keys are missing, while noOfDaysValidity falls back to 0. descendingIdComparator orders
 * seasons from the highest id to the lowest.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class Season implements Serializable {

    /**
     * Returns the same field as getIsFree, and both can return null.
     */
    public  Boolean getFreeFlag() {
        return isFree;
    }

    @SerializedName("noOfDaysValidity")
    int noOfDaysValidity;

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("isFree")
    private Boolean isFree;
    @Expose
    @SerializedName("is_subscribed")
    private Boolean isSubscribed;
    @Expose
    @SerializedName("price")
    private Integer price;


    public int getNoOfDaysValidity() {
        return noOfDaysValidity;
    }

    @Expose
    @SerializedName("priceInUserCurrency")
    private String priceInUserCurrency;

    @Expose
    @SerializedName("userCurrency")
    private String userCurrency;


    @Expose
    @SerializedName("episodes")
    private List<Episode> episodes = null;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    public Integer getPrice() {
        return price;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public String getPriceInUserCurrency() {
        return priceInUserCurrency;
    }

    public String getUserCurrency() {
        return userCurrency;
    }



    /**
     * Sorts by id from highest to lowest. For ids 3 and 7 it gives 7-3 = 4, which is positive, so
     * the season with id 7 comes first. Unboxing requires both ids to be non-null.
     */
    public static Comparator<Season> descendingIdComparator = new Comparator<Season>() {

        @Override
        public int compare(Season o1, Season o2) {
            int id1 = o1.getId();
            int id2 = o2.getId();
            return id2-id1;
        }
    };


}
