/*
 * Holds the user's profile as read by Gson: names, smart card number, email, phone number, and
 * wallet and pricing values, all as Strings. Every field carries @Expose, so the profile is read
 * even by a Gson that skips unexposed fields. Any missing key leaves its getter returning null.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("smartCardNo")
    private String smartCardNo;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Read from the phoneNumber key, whereas AccountResponse reads its number from mobile.
     */
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * The balance and prices arrive as text, so they need parsing before any arithmetic.
     */
    @Expose
    @SerializedName("walletBalance")
    private String walletBalance;
    @Expose
    @SerializedName("priceInUserCurrency")
    private String priceInUserCurrency;
    @Expose
    @SerializedName("userCurrency")
    private String userCurrency;


    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSmartCardNo() {
        return smartCardNo;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public String getPriceInUserCurrency() {
        return priceInUserCurrency;
    }

    public String getUserCurrency() {
        return userCurrency;
    }

}
