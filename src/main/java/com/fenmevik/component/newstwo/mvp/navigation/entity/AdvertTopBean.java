/*
 * One top advert, which exposes only its image URL.
 */
package com.fenmevik.component.newstwo.mvp.navigation.entity;

public class AdvertTopBean {
    private String id;
    private String imageurl;

    public String getImageurl() {
        return imageurl;
    }
}
