package com.fenmevik.component.commonsdk.user;

import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;

/**
 * The signed-in user of this run; null when nobody is logged in.
 */
public class UserInfoContainer {

    private static PersonalInfo people;

    public static PersonalInfo getPeople() {
        return people;
    }

    public static void setPeople(PersonalInfo info) {
        people = info;
    }

    /** The signed-in user's details; null when nobody is logged in. */
    public static PersonalInfo.UserBean getUser() {
        return people == null ? null : people.getUser();
    }

    public static boolean isIsLogin() {
        return people != null;
    }
}
