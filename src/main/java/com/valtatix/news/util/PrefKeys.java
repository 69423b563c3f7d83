/*
 * Holds the shared-preferences key name for the mobile number.
 */
package com.valtatix.news.util;

public class PrefKeys {
    public static String mobileNo = "MobileNo";
}
