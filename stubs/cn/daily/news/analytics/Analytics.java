/* Stand-in for the app's analytics SDK (cn.daily.news.analytics), not its code: an event is built
 * with the values the app hands over and, when sent, recorded in this process (recorded()); nothing
 * leaves the device. The app builds events with create, the setters (setX, and the short c0 ... o0),
 * build and send, and ends a duration event with h; a short setter keeps its value under its own
 * name. */
package cn.daily.news.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Analytics {

    private static final List<Analytics> RECORDED = Collections.synchronizedList(new ArrayList<>());

    public final String eventCode;
    public final String page;
    /** A stay-duration event: it runs from send until end. */
    public final boolean duration;
    public final Map<String, String> values;
    public long sentAt;
    public long endedAt;

    private Analytics(AnalyticsBuilder b) {
        eventCode = b.eventCode;
        page = b.page;
        duration = b.duration;
        values = Collections.unmodifiableMap(new LinkedHashMap<>(b.values));
    }

    public static AnalyticsBuilder create(Context context, String eventCode, String page, boolean duration) {
        return new AnalyticsBuilder(eventCode, page, duration);
    }

    /** The events sent so far in this process, oldest first. */
    public static List<Analytics> recorded() {
        synchronized (RECORDED) {
            return new ArrayList<>(RECORDED);
        }
    }

    public void send() {
        sentAt = System.currentTimeMillis();
        RECORDED.add(this);
    }

    /** Ends a duration event. */
    public void h() {
        endedAt = System.currentTimeMillis();
    }

    public static class AnalyticsBuilder {
        private final String eventCode;
        private final String page;
        private final boolean duration;
        private final Map<String, String> values = new LinkedHashMap<>();

        AnalyticsBuilder(String eventCode, String page, boolean duration) {
            this.eventCode = eventCode;
            this.page = page;
            this.duration = duration;
        }

        private AnalyticsBuilder put(String key, String value) {
            values.put(key, value);
            return this;
        }

        public AnalyticsBuilder setEventName(String v) { return put("eventName", v); }
        public AnalyticsBuilder setActionName(String v) { return put("actionName", v); }
        public AnalyticsBuilder setMlfId(String v) { return put("mlfId", v); }
        public AnalyticsBuilder setArticleId(String v) { return put("articleId", v); }
        public AnalyticsBuilder setChannelId(String v) { return put("channelId", v); }
        public AnalyticsBuilder setChannelName(String v) { return put("channelName", v); }
        public AnalyticsBuilder setTitle(String v) { return put("title", v); }
        public AnalyticsBuilder setUrl(String v) { return put("url", v); }
        public AnalyticsBuilder setTypeCode(String v) { return put("typeCode", v); }

        public AnalyticsBuilder c0(String v) { return put("c0", v); }
        public AnalyticsBuilder p(String v) { return put("p", v); }
        public AnalyticsBuilder m0(String v) { return put("m0", v); }
        public AnalyticsBuilder C(String v) { return put("C", v); }
        public AnalyticsBuilder D(String v) { return put("D", v); }
        public AnalyticsBuilder F(String v) { return put("F", v); }
        public AnalyticsBuilder n0(String v) { return put("n0", v); }
        public AnalyticsBuilder U(String v) { return put("U", v); }
        public AnalyticsBuilder o0(String v) { return put("o0", v); }

        public Analytics build() {
            return new Analytics(this);
        }
    }
}
