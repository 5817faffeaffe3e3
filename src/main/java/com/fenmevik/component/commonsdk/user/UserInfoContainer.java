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

    public static boolean isIsLogin() {
        return people != null;
    }
}
