/*
 * String checks for password length and removal of leading zeros.
 */
package com.valtatix.news.util;

public class StringUtils {

    /**
     * validate the minimum length of password
     */
    public static boolean hasMinimumLength(final String password) {
        // Example: 8 characters pass and 7 fail; a null password throws.
        return password.length() >= 8;
    }

    /**
     * strip the leading zeros from a string, keeping a single zero if the string has only zeros.
     * on failure the input is returned unchanged
     */
    public static String stripLeadingZeros(String string) {
        String result = string;
        try {
            // The lookahead keeps the last zero: "00120" becomes "120" and "000" becomes "0".
            result = string.replaceFirst("^0+(?!$)", "");
        } catch (Exception e) {
        }
        return result;
    }
}
