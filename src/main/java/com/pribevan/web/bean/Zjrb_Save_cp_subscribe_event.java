package com.pribevan.web.bean;

import java.io.Serializable;

/**
 * A page's subscription to an app event: the event, the data key and value, and the page's callback.
 */
public class Zjrb_Save_cp_subscribe_event implements Serializable {
    public String event;
    public String dataKey;
    public String dataValue;
    public String callback;
}
