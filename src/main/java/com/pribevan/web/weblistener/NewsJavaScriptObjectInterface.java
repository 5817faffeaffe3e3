package com.pribevan.web.weblistener;

import android.content.Intent;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;

/**
 * The JavaScript bridge of a page's web content ("AndroidJsInterface"); host is the page that
 * holds it.
 */
public class NewsJavaScriptObjectInterface<T> {

    public static final String NAME = "AndroidJsInterface";

    private final T host;

    public NewsJavaScriptObjectInterface(T host) {
        this.host = host;
    }

    public T getHost() {
        return host;
    }

    /** Tells the web content the reader's place (window.onLocationCallBack(lat, lng)). */
    public static void onLocationCallBack(IBaseWebView webView, AMapLocation location) {
        if (webView instanceof WebView && location != null) {
            ((WebView) webView).evaluateJavascript("window.onLocationCallBack&&window.onLocationCallBack("
                    + location.getLatitude() + "," + location.getLongitude() + ")", null);
        }
    }

    /** A result for a screen the bridge opened; the bridge here opens none. */
    public static void onActivityResult(NewsJavaScriptObjectInterface<?> jsi, int resultCode, int requestCode, BaseWebView webView, Intent data) {
    }

    /** A permission answer for the bridge; the bridge here asks for none. */
    public static void onRequestPermissionsResult(NewsJavaScriptObjectInterface<?> jsi, int requestCode, String[] permissions, int[] grantResults, BaseWebView webView) {
    }
}
