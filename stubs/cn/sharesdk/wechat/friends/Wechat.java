/* Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends), not the SDK's code: its name. */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
