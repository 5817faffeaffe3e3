package com.pribevan.umeng_tools.common;

/**
 * The platforms a page can share to; each names its ShareSDK platform.
 */
public enum PlatformType {
    WEIXIN("Wechat"),
    WEIXIN_CIRCLE("WechatMoments"),
    QQ("QQ"),
    DINGTALK("DingTalk"),
    SINA("SinaWeibo");

    private final String platform;

    PlatformType(String platform) {
        this.platform = platform;
    }

    /** The ShareSDK platform name. */
    public String getPlatform() {
        return platform;
    }
}
