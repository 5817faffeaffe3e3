package com.pribevan.xsb_core_net.basebean;

/**
 * The logged-in user (XSBCoreApplication.getAccount()).
 */
public class Account {
    public String id;
    public String nick_name;
    public String image_url;
}
