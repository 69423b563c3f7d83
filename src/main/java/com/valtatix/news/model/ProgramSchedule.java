/*
 * Describes one scheduled program together with its channel: ids, names, an image, and the date
 * and time as strings. A local time and a timeInGmt value are kept as separate strings.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

public class ProgramSchedule {
    /**
     * The primitive ids read as 0 when their keys are missing.
     */
    @SerializedName("programId")
    int programId;
    @SerializedName("programName")
    String programName;
    @SerializedName("channelId")
    int channelId;
    @SerializedName("channelName")
    String channelName;
    @SerializedName("channelImage")
    String channelImage;
    @SerializedName("date")
    String date;
    @SerializedName("time")
    String time;
    /**
     * Gson fills this independently of time, and nothing here checks that the two agree.
     */
    @SerializedName("timeInGmt")
    String timeInGmt;

    public String getTime() {
        return time;
    }

    public String getTimeInGmt() {
        return timeInGmt;
    }

    public int getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public String getDate() {
        return date;
    }
}
