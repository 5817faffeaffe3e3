/*
 * Carries one news list item between screens as a Parcelable. writeToParcel writes every field in
 * declaration order, the Parcel constructor reads them back in that same order, and Android
 * rebuilds the object through CREATOR. Strings and numbers go as parcel primitives, while
 * news_forum_bean and its nested author travel through Java serialization.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a news list (an article, or a forum post with its news_forum_bean), as the server
 * sends it; url is the route or link that opens it.
 */
public class NewsBean implements Parcelable {
    public String id;
    public String mlf_id;
    public String channel_id;
    public String channel_name;
    public String doc_title;
    public String url;
    public String original_channel_url;
    public String original_channel_name;
    public String place_number_name;
    public String place_number_url;
    /**
     * NewsCommonUtils.isDiFangHao treats the item as coming from a local number when local_url is
     * non-empty.
     */
    public String local_url;
    public String comment_count_general;
    public String like_count_general;
    public String read_count_general;
    public String audio_url;
    public String list_title;
    public String list_tag;
    public String subtitle;
    public String remark;
    public int share_count;
    public long published_at;
    public int mark_read;
    public int list_type;
    /**
     * Null for an article; NewsBeanListAdapter gives an item a forum row only when this is
     * non-null. Other classes reach it through getNews_forum_bean(), since there is no setter.
     */
    private NewsForumBean news_forum_bean;

    public NewsBean() {
    }

    public NewsForumBean getNews_forum_bean() {
        return news_forum_bean;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field added to one side but not at the
     * same place on the other shifts every later read; for example, share_count would then be read
     * from a slot that holds a string.
     */
    protected NewsBean(Parcel in) {
        id = in.readString();
        mlf_id = in.readString();
        channel_id = in.readString();
        channel_name = in.readString();
        doc_title = in.readString();
        url = in.readString();
        original_channel_url = in.readString();
        original_channel_name = in.readString();
        place_number_name = in.readString();
        place_number_url = in.readString();
        local_url = in.readString();
        comment_count_general = in.readString();
        like_count_general = in.readString();
        read_count_general = in.readString();
        audio_url = in.readString();
        list_title = in.readString();
        list_tag = in.readString();
        subtitle = in.readString();
        remark = in.readString();
        share_count = in.readInt();
        published_at = in.readLong();
        mark_read = in.readInt();
        list_type = in.readInt();
        // NewsForumBean and its ApiSimpleUserVo are both Serializable, so the author travels with
        // the bean, and a null bean written here reads back as null.
        news_forum_bean = (NewsForumBean) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mlf_id);
        dest.writeString(channel_id);
        dest.writeString(channel_name);
        dest.writeString(doc_title);
        dest.writeString(url);
        dest.writeString(original_channel_url);
        dest.writeString(original_channel_name);
        dest.writeString(place_number_name);
        dest.writeString(place_number_url);
        dest.writeString(local_url);
        dest.writeString(comment_count_general);
        dest.writeString(like_count_general);
        dest.writeString(read_count_general);
        dest.writeString(audio_url);
        dest.writeString(list_title);
        dest.writeString(list_tag);
        dest.writeString(subtitle);
        dest.writeString(remark);
        dest.writeInt(share_count);
        dest.writeLong(published_at);
        dest.writeInt(mark_read);
        dest.writeInt(list_type);
        dest.writeSerializable(news_forum_bean);
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild a NewsBean from a parcel
     * and to make typed arrays of it.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel in) {
            return new NewsBean(in);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
