package com.pribevan.xsb_news_common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers of the news lists.
 */
public class NewsCommonUtils {

    /** "yyyy-MM-dd HH:mm:ss" (or its date alone) in ms; 0 when it is no such time. */
    public static long getTimeByYMD(String time) {
        if (time == null) {
            return 0;
        }
        String pattern = time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** How long ago: 刚刚, N分钟前, N小时前, then the date. */
    public static String displayTimeByMS(long ms) {
        long ago = System.currentTimeMillis() - ms;
        if (ago < 60_000L) {
            return "刚刚";
        } else if (ago < 3_600_000L) {
            return ago / 60_000L + "分钟前";
        } else if (ago < 86_400_000L) {
            return ago / 3_600_000L + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(ms);
    }
}
