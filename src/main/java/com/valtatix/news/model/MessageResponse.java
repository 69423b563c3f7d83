/*
 * Gson model holding only the "message" string from a reply.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {
    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }
}
