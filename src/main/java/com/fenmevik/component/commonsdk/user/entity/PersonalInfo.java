package com.fenmevik.component.commonsdk.user.entity;

public class PersonalInfo {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
