/*
 * Builds a NewsListFragment through its route. It passes the channel id, which the fragment loads,
 * and the channel name as arguments.
 */
package com.fenmevik.component.newstwo.util;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

public class NewsUtil {

    /**
     * The plain news list page of a channel.
     */
    public static Fragment GetNewsListFragment(String id, String name) {
        return (Fragment) ARouter.getInstance().build("/news/news_list_fragment")
                .withString("id", id)
                .withString("name", name)
                .navigation();
    }
}
