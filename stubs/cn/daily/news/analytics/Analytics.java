/* Stand-in for the cn.daily.news analytics SDK, not its code: events are built and logged, sent nowhere. */
package cn.daily.news.analytics;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Analytics {
    private final Map<String, Object> params;

    private Analytics(Map<String, Object> params) {
        this.params = params;
    }

    public static AnalyticsBuilder create(Context context, String eventCode, String pageType, boolean isPageDuration) {
        return new AnalyticsBuilder(eventCode, pageType);
    }

    public void send() {
        Log.d("Analytics", params.toString());
    }

    public static class AnalyticsBuilder {
        private final Map<String, Object> params = new LinkedHashMap<>();

        AnalyticsBuilder(String eventCode, String pageType) {
            params.put("event", eventCode);
            params.put("page", pageType);
        }

        private AnalyticsBuilder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public AnalyticsBuilder setActionName(String v) {
            return put("action", v);
        }

        public AnalyticsBuilder setMlfId(String v) {
            return put("mlf_id", v);
        }

        public AnalyticsBuilder setArticleId(String v) {
            return put("article_id", v);
        }

        public AnalyticsBuilder setChannelId(String v) {
            return put("channel_id", v);
        }

        public AnalyticsBuilder setChannelName(String v) {
            return put("channel_name", v);
        }

        public AnalyticsBuilder setTitle(String v) {
            return put("title", v);
        }

        public AnalyticsBuilder setUrl(String v) {
            return put("url", v);
        }

        public AnalyticsBuilder setTypeCode(String v) {
            return put("type_code", v);
        }

        public Analytics build() {
            return new Analytics(params);
        }
    }
}
