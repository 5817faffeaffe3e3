/* Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), not the SDK's code: the signed-in identity. */
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;
    String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
