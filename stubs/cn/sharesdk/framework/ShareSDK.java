/* Stand-in for ShareSDK (cn.sharesdk.framework), not the SDK's code: hands out a platform by name. */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
