/*
 * Holds the signed-in user that UserInfoContainer keeps. The session's token, id and session id
 * sit at the top level, and the profile (avatar, nickname, used invitation code) sits in the
 * nested UserBean. Nothing here checks or derives values: each field is set and read as it is, and
 * any of them may be null.
 */
package com.fenmevik.component.commonsdk.user.entity;

/**
 * The signed-in user: tokens of the session and the user's details.
 */
public class PersonalInfo {
    private String token;
    private String id;
    private String session_id;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The profile part; getUser returns null until setUser is called, so read it through a null
     * check, as UserInfoContainer.getUser does.
     */
    public static class UserBean {
        private String avatar;
        private String nickname;
        private String usedInvitationCode;
        /**
         * HudongBean declares no fields, so this carries no data beyond being null or not.
         */
        private HudongBean hudong;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUsedInvitationCode() {
            return usedInvitationCode;
        }

        public void setUsedInvitationCode(String usedInvitationCode) {
            this.usedInvitationCode = usedInvitationCode;
        }

        public HudongBean getHudong() {
            return hudong;
        }

        public void setHudong(HudongBean hudong) {
            this.hudong = hudong;
        }

        /** The user's account on the interaction (comment and forum) side; nothing fills it in yet. */
        public static class HudongBean {
        }
    }
}
