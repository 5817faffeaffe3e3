package com.pribevan.view.webview;

/**
 * A page's web view, as its host drives it.
 */
public interface IBaseWebView {
    boolean canGoBack();

    void goBack();

    void destroy();
}
