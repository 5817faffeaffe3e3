package com.fenmevik.component.mine.mvp.login.entity;

/**
 * The server's answer to a login: the session and the user.
 */
public class UserLoginBean {
    private String userId;
    private String token;
    private String sessionId;
    private String avatar;
    private String nickName;
    private String usedInvitationCode;
    private int isBindMobile;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUsedInvitationCode() {
        return usedInvitationCode;
    }

    /** 0: a social account without a mobile number yet. */
    public int getIsBindMobile() {
        return isBindMobile;
    }
}
