package com.pribevan.xsb_core_net.basebean;

import java.io.Serializable;

/**
 * The server's answer: code 0 is success, else msg says why.
 */
public class BaseResponse implements Serializable {
    public int code;
    public String msg;
}
