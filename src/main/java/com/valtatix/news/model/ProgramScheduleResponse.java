/*
 * Wraps a status and a programs list of ProgramSchedule entries for Gson, and it also extends the
 * androidx ViewModel class.
 */
package com.valtatix.news.model;

import androidx.lifecycle.ViewModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgramScheduleResponse extends ViewModel {

    @SerializedName("status")
    int status;

    public int getStatus() {
        return status;
    }

    public List<ProgramSchedule> getPrograms() {
        return programs;
    }

    @SerializedName("programs")
    List<ProgramSchedule> programs;
}
