/*
 * Maps a share platform type to the label shown to the user; a null type gives an empty string.
 */
package com.pribevan.utils;

import com.pribevan.umeng_tools.common.PlatformType;

/**
 * Share helpers.
 */
public class ShareUtils {

    /** The platform's name as the user knows it. */
    public static String getPlatformName(PlatformType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            case DINGTALK:
                return "钉钉";
            // Any type not matched by the four cases above falls to this label.
            default:
                return "微博";
        }
    }
}
