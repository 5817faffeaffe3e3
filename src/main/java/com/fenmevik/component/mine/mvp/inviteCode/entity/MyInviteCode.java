package com.fenmevik.component.mine.mvp.inviteCode.entity;

public class MyInviteCode {
    private String invitationCode;
    private int invitationPoint;
    private String userCount;

    public String getInvitationCode() {
        return invitationCode;
    }

    /** Points for each new user who registers with the code. */
    public int getInvitationPoint() {
        return invitationPoint;
    }

    /** How many have registered with the code. */
    public String getUserCount() {
        return userCount;
    }
}
