/* Stand-in for ShareSDK's Platform (cn.sharesdk.framework), not the SDK's code: authorize() signs in at once
 * with an identity made up for this platform (the same user id each time) and reports it to the listener. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        db.userId = name.toLowerCase() + "-openid-1";
        db.token = name.toLowerCase() + "-" + UUID.randomUUID();
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<>());
        }
    }
}
