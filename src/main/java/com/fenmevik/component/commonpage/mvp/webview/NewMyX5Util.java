package com.fenmevik.component.commonpage.mvp.webview;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows an article's HTML in a MyX5WebView with the NewMyX5JsInterface bridge.
 */
public class NewMyX5Util {

    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    public static Builder getInstance(MyX5WebView webView, Context context, String content) {
        return new Builder(webView, context, content);
    }

    public static class Builder {
        private final MyX5WebView webView;
        private final Context context;
        private final String content;

        Builder(MyX5WebView webView, Context context, String content) {
            this.webView = webView;
            this.context = context;
            this.content = content;
        }

        /** Loads the HTML; file:///android_asset/ URLs in it (the font) resolve. */
        public Builder loadData() {
            webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
            return this;
        }

        /** JavaScript on, with the page bridge as "AndroidJsInterface". */
        public Builder setDefaultWebSettings() {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
            webView.addJavascriptInterface(new NewMyX5JsInterface(context, webView), "AndroidJsInterface");
            return this;
        }

        /** The page's pictures (img src), in page order. */
        public List<String> getImages() {
            List<String> images = new ArrayList<>();
            Matcher m = IMG_SRC.matcher(content);
            while (m.find()) {
                images.add(m.group(1));
            }
            return images;
        }

        /** A long press on one of the page's pictures hands its index in getImages() to the listener. */
        public Builder setOnImageClickListener(IntConsumer listener) {
            webView.setOnLongClickListener(v -> {
                WebView.HitTestResult hit = webView.getHitTestResult();
                boolean image = hit != null && (hit.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hit.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE);
                int index = image ? getImages().indexOf(hit.getExtra()) : -1;
                if (index >= 0) {
                    listener.accept(index);
                }
                return index >= 0;
            });
            return this;
        }
    }
}
