/*
 * Sets up a web view with JavaScript, the bridge object and a plain WebViewClient. It then loads
 * either a URL or an HTML document that it assembles from a post body plus style and script links.
 * Each init method returns the bridge it registered and posts disMissProgress to the page. That
 * call runs on the web view's message queue, not after the content finishes loading.
 * subscribe_event pushes an app event into the loaded page by calling a named window function.
 */
package com.pribevan.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.webview.BaseNativeWebView;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.List;

/**
 * Loads a page's web content (a link, or a post's HTML body) with the JavaScript bridge; the page
 * (IBaseView) hears once the content is handed to the web view (which then draws it as it comes).
 */
public class BaseWebPresenter {

    private final IBaseView view;

    public BaseWebPresenter(IBaseView view) {
        this.view = view;
    }

    public NewsJavaScriptObjectInterface<?> initUrlWebView(Activity activity, String url, BaseWebView webView, boolean showProgress) {
        // The link page's bridge is bound to the activity, while initHtmlWebView binds its bridge
        // to the page view.
        NewsJavaScriptObjectInterface<Activity> jsi = new NewsJavaScriptObjectInterface<>(activity);
        setUp(webView, jsi);
        // A null or empty URL still sets up the view and dismisses the progress, but loads
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        webView.post(view::disMissProgress);
        return jsi;
    }

    public NewsJavaScriptObjectInterface<?> initHtmlWebView(BaseNativeWebView webView, String content, List<String> jsList, List<String> cssList) {
        NewsJavaScriptObjectInterface<IBaseView> jsi = new NewsJavaScriptObjectInterface<>(view);
        setUp(webView, jsi);
        // Styles go in the head in order, list links first and then the view's own CSS. Scripts go
        // after the body content, list first and then the view's own script, so they run once the
        // body markup exists.
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">");
        if (cssList != null) {
            for (String css : cssList) {
                html.append("<link rel=\"stylesheet\" href=\"").append(css).append("\">");
            }
        }
        if (!TextUtils.isEmpty(webView.getUrlCss())) {
            html.append("<link rel=\"stylesheet\" href=\"").append(webView.getUrlCss()).append("\">");
        }
        // A null body gives an empty body element.
        html.append("</head><body>").append(content == null ? "" : content);
        if (jsList != null) {
            for (String js : jsList) {
                html.append("<script src=\"").append(js).append("\"></script>");
            }
        }
        if (!TextUtils.isEmpty(webView.getUrlJs())) {
            html.append("<script src=\"").append(webView.getUrlJs()).append("\"></script>");
        }
        html.append("</body></html>");
        // The app's base URL resolves relative links in the body and in the style and script
        // entries.
        webView.loadDataWithBaseURL(XSBCoreApplication.getInstance().getBaseUrl(), html.toString(), "text/html", "utf-8", null);
        webView.post(view::disMissProgress);
        return jsi;
    }

    /** Tells the web content an app event it subscribed to: its callback gets {event, key, value}. */
    public void subscribe_event(IBaseWebView webView, String event, String dataKey, String dataValue, String callback) {
        // Does nothing for an IBaseWebView that is not a WebView, or for an empty callback name.
        if (!(webView instanceof WebView) || TextUtils.isEmpty(callback)) {
            return;
        }
        // For example, event "login", key "uid", value "7" and callback "onEvt" run
        // window.onEvt&&window.onEvt({"event":"login","key":"uid","value":"7"}), so a page without
        // that function skips the call instead of throwing.
        JsonObject data = new JsonObject();
        data.addProperty("event", event);
        data.addProperty("key", dataKey);
        data.addProperty("value", dataValue);
        ((WebView) webView).evaluateJavascript("window." + callback + "&&window." + callback + "(" + data + ")", null);
    }

    private void setUp(WebView webView, NewsJavaScriptObjectInterface<?> jsi) {
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is registered before each init method's load call, so it is available to the
        // page under the NAME constant from its first scripts.
        webView.addJavascriptInterface(jsi, NewsJavaScriptObjectInterface.NAME);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }
}
