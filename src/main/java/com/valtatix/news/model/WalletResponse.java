/*
 * Serializable Gson model wrapping a "wallet" object whose balance is read as a string through
 * getWallet().getBalance().
 */
package com.valtatix.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletResponse implements Serializable {
    @SerializedName("wallet")
    Wallet wallet;

    public class Wallet implements Serializable{
        /**
         * Kept as text, not a number; it is null if the wallet has no "balance".
         */
        @SerializedName("balance")
        String balance;

        public String getBalance() {
            return balance;
        }
    }

    public Wallet getWallet() {
        return wallet;
    }
}
