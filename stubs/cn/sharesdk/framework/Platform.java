/* Stand-in for ShareSDK's Platform (cn.sharesdk), not the library's code: share() records what it was
 * handed and reports completion to the listener; nothing leaves the device. authorize() signs in at once
 * with an identity made up for this platform (the same user id each time) and reports it to the listener. */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final List<ShareParams> shared = new ArrayList<>();
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        db.userId = name.toLowerCase() + "-openid-1";
        db.token = name.toLowerCase() + "-" + UUID.randomUUID();
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<>());
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        synchronized (shared) {
            shared.add(params);
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>());
        }
    }

    /** What share() was handed, oldest first. */
    public List<ShareParams> getShared() {
        synchronized (shared) {
            return new ArrayList<>(shared);
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }
    }
}
