package com.tormenix.xsb_richEditText.utils;

/**
 * Forum helpers.
 */
public class ForumUtils {

    /** A count as shown: up to 9999 as is, then in 万 with one decimal ("1.2万"). */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        long tenths = count / 1000;
        return tenths % 10 == 0 ? tenths / 10 + "万" : tenths / 10 + "." + tenths % 10 + "万";
    }
}
