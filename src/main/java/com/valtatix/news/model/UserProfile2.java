/*
 * Gson model of a user profile reply: access token, user id, names, smart card number, contact
 * details, wallet balance and currency data, plus the status and message of the request. Every
 * field is boxed or a string, so any key the server leaves out comes back as null.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile2 {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("userId")
    @Expose
    private Integer userId;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("smartCardNo")
    @Expose
    private String smartCardNo;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * Kept as the server's text rather than a number; parse it before doing any arithmetic.
     */
    @SerializedName("walletBalance")
    @Expose
    private String walletBalance;

    @SerializedName("priceInUserCurrency")
    @Expose
    private String priceInUserCurrency;

    @SerializedName("userCurrency")
    @Expose
    private String userCurrency;



    /**
     * The status and message arrive in the same object as the profile, so one parse yields both
     * the request outcome and the user data.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    public String getAccessToken() {
        return accessToken;
    }

    public Integer getUserId() {
        return userId;
    }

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

    public String getMobile() {
        return mobile;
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

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }


}
