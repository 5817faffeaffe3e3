package com.fenmevik.component.newstwo.mvp.navigation.entity;

/**
 * One channel's new sort value, sent to the server as {"id":..,"sort":..}.
 */
public class SortBean {
    private String id;
    private int sort;

    public void setId(String id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
