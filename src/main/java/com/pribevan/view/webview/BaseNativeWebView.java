package com.pribevan.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that shows a post's own HTML body, with the page's extra script and style (the
 * jsjs/csscss parameters) and a text size in sp.
 */
public class BaseNativeWebView extends WebView implements IBaseWebView {

    private String urlJs;
    private String urlCss;
    private int textSize;

    public BaseNativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setUrlJsAndCss(String js, String css) {
        urlJs = js;
        urlCss = css;
    }

    public String getUrlJs() {
        return urlJs;
    }

    public String getUrlCss() {
        return urlCss;
    }

    public void setTextSize(int sp) {
        textSize = sp;
        getSettings().setDefaultFontSize(sp);
    }

    public int getTextSize() {
        return textSize;
    }
}
