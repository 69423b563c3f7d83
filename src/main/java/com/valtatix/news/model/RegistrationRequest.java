/*
 * Builds a registration body for Gson to write: names, email, mobile number, password, smart card
 * number and location, each under the key given by its annotation.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationRequest {

    @Expose
    @SerializedName("firstName")
    String firstName;
    @Expose
    @SerializedName("lastName")
    String lastName;
    @Expose
    @SerializedName("email")
    String email;
    @Expose
    @SerializedName("mobileNo")
    String mobileNo;
    @Expose
    @SerializedName("password")
    String password;
    @Expose
    @SerializedName("smartCardNo")
    String smartCardNo;
    /**
     * The coordinates are Strings, so the caller formats the numbers before construction.
     */
    @Expose
    @SerializedName("latitude")
    String latitude;
    @Expose
    @SerializedName("longitude")
    String longitude;

    /**
     * All eight parameters are Strings taken by position, so swapping two of them still compiles
     * but writes each value under the wrong key.
     */
    public RegistrationRequest(String firstName, String lastName, String email, String mobileNo, String password, String smartCardNo, String latitude, String longitude) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobileNo = mobileNo;
        this.password = password;
        this.smartCardNo = smartCardNo;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
