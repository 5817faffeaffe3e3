/*
 * Passes a local number's name, url, local_url and related_channel_id between screens as a
 * Parcelable, written and read back as four strings in one fixed order.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local number (place account) that a list item belongs to; handed to its page.
 */
public class NewsLocalNumberBean implements Parcelable {
    public String name;
    public String url;
    public String local_url;
    public String related_channel_id;

    public NewsLocalNumberBean() {
    }

    /**
     * Must read the four strings in the order writeToParcel writes them; since all are strings,
     * swapping two would quietly swap their values instead of failing.
     */
    protected NewsLocalNumberBean(Parcel in) {
        name = in.readString();
        url = in.readString();
        local_url = in.readString();
        related_channel_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(local_url);
        dest.writeString(related_channel_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the bean from a parcel through this CREATOR field.
     */
    public static final Creator<NewsLocalNumberBean> CREATOR = new Creator<NewsLocalNumberBean>() {
        @Override
        public NewsLocalNumberBean createFromParcel(Parcel in) {
            return new NewsLocalNumberBean(in);
        }

        @Override
        public NewsLocalNumberBean[] newArray(int size) {
            return new NewsLocalNumberBean[size];
        }
    };
}
