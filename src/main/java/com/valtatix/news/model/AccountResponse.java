/*
 * Carries the account result that Gson reads from camelCase JSON keys: status, user id, names,
 * contact details, an access token, wallet and pricing strings, and a message. Every field is
 * marked @Expose, so it is still read when Gson is built to skip unexposed fields. The boxed
 * Integer types mean a missing status or userId comes back as null rather than 0.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("userId")
    private Integer userId;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("accessToken")
    private String accessToken;
    /**
     * The balance and prices stay as Strings, so any arithmetic needs parsing by the caller, who
     * must also handle a null value.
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
    @Expose
    @SerializedName("message")
    private String message;

    public Integer getStatus() {
        return status;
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

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccessToken() {
        return accessToken;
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

    public String getMessage() {
        return message;
    }

}
