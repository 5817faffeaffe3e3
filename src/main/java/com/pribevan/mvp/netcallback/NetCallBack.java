package com.pribevan.mvp.netcallback;

/**
 * A request's receiver: CreateTaskFactory calls its @MvpNetResult methods.
 */
public class NetCallBack {
}
