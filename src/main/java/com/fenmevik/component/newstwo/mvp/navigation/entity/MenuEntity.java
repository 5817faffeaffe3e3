/*
 * Element type of the navigation.jsp reply list. Channels in sub carry a type and a link URL
 * besides the id, name and sort that channels in other also have.
 */
package com.fenmevik.component.newstwo.mvp.navigation.entity;

import java.util.List;

/**
 * A navigation menu: the shown channels (sub) and the hidden ones (other).
 */
public class MenuEntity {
    private List<SubBean> sub;
    private List<OtherBean> other;

    public List<SubBean> getSub() {
        return sub;
    }

    public List<OtherBean> getOther() {
        return other;
    }

    public static class SubBean {
        private String id;
        private String name;
        private String type;
        private String link_url;
        private int sort;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getLink_url() {
            return link_url;
        }

        public int getSort() {
            return sort;
        }
    }

    public static class OtherBean {
        private String id;
        private String name;
        private int sort;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }
    }
}
