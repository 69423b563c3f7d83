/*
 * Describes one payment by its gateway, amount, transaction id and date, all kept as Strings
 * exactly as the JSON gives them.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentTransaction {

    @Expose
    @SerializedName("paymentGateway")
    private String paymentGateway;
    /**
     * The amount is text, so sums or comparisons need a null check and parsing first.
     */
    @Expose
    @SerializedName("transactionAmount")
    private String transactionAmount;
    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionDate() {
        return transactionDate;
    }
    @Expose
    @SerializedName("transactionDate")
    private String transactionDate;

}
