/*
 * Gson model for an invoice reply: a boxed status, a message and an invoice string, each null when
 * its key is missing. The invoice is kept as a plain string.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceResponse {
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("invoice")
    @Expose
    private String invoice;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getInvoice() {
        return invoice;
    }
}
