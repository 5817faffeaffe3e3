package com.fenmevik.component.commonpage.mvp.webview;

/**
 * The web page screen (route /common_page/common_page_webview_activity); here only its page types.
 */
public class CommonWebViewActivity {

    /** Page type of the user agreement and the privacy policy. */
    public static final String privacy = "privacy";
}
