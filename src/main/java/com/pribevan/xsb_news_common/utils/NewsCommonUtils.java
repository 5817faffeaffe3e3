package com.pribevan.xsb_news_common.utils;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;

import com.pribevan.utils.DensityUtil;
import com.pribevan.xsb_news_common.bean.NewsBean;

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

    /** Sets the visibility of a view that may be null; returns the view. */
    public static <T extends View> T setVisibility(T view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        return view;
    }

    /** Widens the touch area of a small view by 10dp on each side (through its parent). */
    public static void addTouchDelegate(View view) {
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            int extra = DensityUtil.dip2px(view.getContext(), 10);
            rect.inset(-extra, -extra);
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    /** Whether the item comes from a local number (it has that number's page). */
    public static boolean isDiFangHao(NewsBean newsBean) {
        return !TextUtils.isEmpty(newsBean.local_url);
    }
}
