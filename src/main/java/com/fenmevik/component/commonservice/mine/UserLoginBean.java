package com.fenmevik.component.commonservice.mine;

/**
 * A user as a web login page hands it over (JSON).
 */
public class UserLoginBean {
}
