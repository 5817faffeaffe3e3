package com.fenmevik.component.commonservice.mine;

/**
 * A user as a web login page hands it over (JSON).
 */
public class UserLoginBean {
    private String userId;
    private String token;
    private String nickName;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
