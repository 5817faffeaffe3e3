package com.fenmevik.component.commonres.base.entity;

/**
 * The server's answer: code 0 is success, msg says why not, data is the payload.
 */
public class BaseEntity<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
