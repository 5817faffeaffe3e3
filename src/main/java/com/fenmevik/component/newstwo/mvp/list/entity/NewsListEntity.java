/*
 * Holds the article rows of a channel's news list. Each ArticleBean gives the id used to open the
 * detail page, plus the title and source shown in its row.
 */
package com.fenmevik.component.newstwo.mvp.list.entity;

import java.util.List;

/**
 * A channel's articles, newest first.
 */
public class NewsListEntity {
    private List<ArticleBean> list;

    public List<ArticleBean> getList() {
        return list;
    }

    public static class ArticleBean {
        private String id;
        private String title;
        private String source;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }
    }
}
