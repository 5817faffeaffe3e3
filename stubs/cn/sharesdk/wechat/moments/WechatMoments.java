/* Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk), not the library's code: its name. */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
