/*
 * Serializable Gson model of one episode with its title, number, image and CDN URL, plus a
 * comparator for ordering episodes.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

public class Episode implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("episode")
    @Expose
    private Integer episode;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("cdn_url")
    @Expose
    private String cdnUrl;

    public String getTitle() {
        return title;
    }

    public Integer getEpisode() {
        return episode;
    }

    public String getImage() {
        return image;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }


    /**
     * Orders by episode number, highest first: for episodes 3 and 7, compare(3, 7) returns 7 - 3 =
     * 4 > 0, so 7 sorts ahead. Both numbers must be non-null because they are unboxed to int.
     */
    public static Comparator<Episode> EPISODE_COMPARATOR = new Comparator<Episode>() {
        public int compare(Episode e1, Episode e2) {
            int rank1 = e1.getEpisode();
            int rank2 = e2.getEpisode();

            /*For descending order*/
            return rank2 - rank1;

        }};

}
