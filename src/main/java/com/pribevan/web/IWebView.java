/*
 * Declares what the JavaScript bridge needs from the page that hosts web content: the web view and
 * the view around it, the saved event subscription, location answers, network-change registration
 * and page titles. Each host supplies these itself, and the interface fixes no order of calls.
 */
package com.pribevan.web;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;

/**
 * A host of web content, as its JavaScript bridge reaches it.
 */
public interface IWebView {
    void registerNetReceiver();

    void subscribe_event(String event, String dataKey, String dataValue, String _cp_event);

    IBaseWebView getWebView();

    View getWebViewParentView();

    Zjrb_Save_cp_subscribe_event getSubscribeEvent();

    NewsJavaScriptObjectInterface<?> getJavaScriptObjectInterface();

    boolean isOnCallBackLocation();

    void onLocationCallBack(AMapLocation location, int error);

    void saveSubscribeEvent(Zjrb_Save_cp_subscribe_event subscribeEvent);

    void onLoadUrlTitle(IBaseWebView view, String title);
}
