/*
 * Pairs a status with the walletTransactions object, read as a Catalog. A missing status reads as
 * 0 and a missing object as null.
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

public class WalletTransactionsResponse {

    @SerializedName("status")
    int status;
    @SerializedName("walletTransactions")
    Catalog walletTransactions;

    public int getStatus() {
        return status;
    }

    public Catalog getWalletTransactions() {
        return walletTransactions;
    }
}
