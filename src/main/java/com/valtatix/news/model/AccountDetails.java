/*
 * Holds account details that Gson fills from JSON with snake_case keys such as user_mobile and
 * first_name, and exposes them through read-only getters. Any key left out of the JSON leaves its
 * field null, and the class is Serializable so instances can go through Java serialization.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountDetails implements Serializable {
    @SerializedName("user_mobile")
     String userMobile;
    @SerializedName("first_name")
     String firstName;
    @SerializedName("last_name")
     String lastName;
    @SerializedName("user_email")
     String userEmail;
    @SerializedName("smartcard_no")
     String smartcardNo;

    public String getUserMobile() {
        return userMobile;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getSmartcardNo() {
        return smartcardNo;
    }
}
