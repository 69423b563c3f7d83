/*
 * Wraps a status and the payments array of PaymentTransaction records. A missing payments key
 * leaves getPayments returning null, and a missing status also gives null.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentListResponse {


    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("payments")
    private List<PaymentTransaction> payments = null;

    public Integer getStatus() {
        return status;
    }

    public List<PaymentTransaction> getPayments() {
        return payments;
    }

}
