package com.pribevan.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A hot article of the search: its title and the link that opens it. Two beans with the same id
 * and title are equal (so one rebuilt from a Parcel is found in a list).
 */
public class HotWordBean implements Parcelable {
    public String id;
    public String title;
    public String url;

    public HotWordBean() {
    }

    protected HotWordBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HotWordBean && TextUtils.equals(id, ((HotWordBean) o).id)
                && TextUtils.equals(title, ((HotWordBean) o).title);
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + (title == null ? 0 : title.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotWordBean> CREATOR = new Creator<HotWordBean>() {
        @Override
        public HotWordBean createFromParcel(Parcel in) {
            return new HotWordBean(in);
        }

        @Override
        public HotWordBean[] newArray(int size) {
            return new HotWordBean[size];
        }
    };
}
