/* Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo), not the SDK's code: its name. */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
