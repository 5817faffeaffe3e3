package com.pribevan.xsb_core_net.basebean;

/**
 * The server's answer with its data.
 */
public class RT<T> extends BaseResponse {
    public T data;
}
