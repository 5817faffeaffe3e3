package com.fenmevik.component.commonsdk.utils.date;

public class DateUtils {

    /** A video's length in milliseconds as "mm:ss" (or "h:mm:ss"). */
    public static CharSequence videoDuration(long duration) {
        return DateFormatUtils.formattedTime((int) duration);
    }
}
