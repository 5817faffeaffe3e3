/*
 * Holds the full data of one news article for the detail screen and passes it between Android
 * components as a Parcelable. NewsDetailBean extends NewsBean. Its parcel form is NewsBean's
 * fields first, then its own fields in a fixed order that the Parcel constructor reads back one by
 * one. The nested IllustrationBean and NewsDetailBeanVideoAlbum types use the same scheme: write,
 * then read in the same order. Besides plain data, the bean can hold a share view. shareSuccess
 * raises the inherited share count and asks NewsDetailPresenter to show it, but only when the
 * news_detail_bottom_showShare resource flag is true.
 */
package com.pribevan.xsb_news.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pribevan.utils.LogUtils;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;

import java.util.List;

public class NewsDetailBean extends NewsBean {
    public List<NewsPhoto> album_image_list;
    public List<NewsCommentBean> hot_comments;
    /***
     * true  支持
     * false 不支持
     */
    public boolean liked;
    public String article_pic;
    /**稿源*/
    public String source;
    /**作者*/
    public String author;
    /**正文*/
    public String content;
    /**配图集*/
    public IllustrationBean illustration;
    /**阅读数，翻倍算法后的结果*/
    public long read_count_config;
    /**点赞数，翻倍算法后的结果*/
    public long like_count_config;
    /**相关文章*/
    public List<NewsBean> related_news;
    /**相关专题*/
    public List<NewsBean> related_subjects;
    /**专题组合列表*/
    public  List<NewsTopicGroup> subject_groups;
    /**专题简要描述*/
    public String subject_focus_description;
    /**专题焦点图片*/
    public String subject_focus_image;
    /**专题普通Item图片 适用比例:322x238*/
    public String subject_pic;
    /**专题焦点URL，不为空跳入对应URL详情*/
    public String subject_focusl_url;
    /** 如果文章类型是直播，返回直播地址-详情页面直接webView加载 */
    public String live_url;
    /** 直播详情页面，区分不同的类型 */
    public int pageType;

    public List<String>  content_js_list;
    public List<String>  content_css_list;

    /**后台配置 true :分享按钮显示 false: 分享按钮不显示*/
    public boolean support_share = true;

    /**
     * Entries compare equal by id alone (see NewsDetailBeanVideoAlbum.equals), so contains,
     * indexOf and remove on this list match by id, not by URL or title.
     */
    public List<NewsDetailBeanVideoAlbum> article_video_rels;
    /**
     * 音频视频id列表，与article_video_rels里的id对应
     * */
    public List<String> article_video_album ;

    public long play_count;
    public String play_count_general;
    public String other_type;
    //扩展字段
    //出题要求用在分享
    public String conabstract;
    //副标题  出题要求
    public String subtitle;
    //从直播申请转过来 用这个显示直播评论
    public String type_play_conabstract;
    public List<IllustrationBean> head_illustration;
    public List<IllustrationBean> down_illustration;
    public List<IllustrationBean> title_up_illustration;
    public List<IllustrationBean> share_down_illustration;
    public List<Appendix> documents;
    /**原文地址*/
    public String subject_focus_url;

    /** 自定义内容跳转网页详情 */
    public String card_url;

    /**
     * 频道相关参数
     */
    public int channel_category_id;
    public String parent_channel_id;
    public String parent_channel_name;

    /**
     * Android uses this to rebuild beans from a Parcel. createFromParcel goes through the Parcel
     * constructor, so any field added to writeToParcel must also be read there at the same
     * position.
     */
    public static final Creator<NewsDetailBean> CREATOR = new Creator<NewsDetailBean>() {
        @Override
        public NewsDetailBean createFromParcel(Parcel in) {
            return new NewsDetailBean(in);
        }

        @Override
        public NewsDetailBean[] newArray(int size) {
            return new NewsDetailBean[size];
        }
    };
    /**
     * Not written to the Parcel, so a bean rebuilt from a Parcel has no share view until
     * setItl_bottom_share is called again.
     */
    private ImgTextLayout itl_bottom_share;//分享view，用于更新分享数目

    /**
     * Keeps the field defaults, such as support_share being true and the lists being null, for
     * beans that are filled in field by field.
     */
    public NewsDetailBean() {
        super();
    }

    /**
     * Stores the view only when the news_detail_bottom_showShare boolean resource is true. When it
     * is false, the call does nothing and the field keeps its earlier value, which starts as null.
     */
    public void setItl_bottom_share(ImgTextLayout itl_bottom_share) {
        if (XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_detail_bottom_showShare)) {//根据配置决定是否显示分享数
            LogUtils.log("--------------setItl_bottom_share--------->" + itl_bottom_share);
            this.itl_bottom_share = itl_bottom_share;
        }
    }

    /**
     * Checks the same resource flag as setItl_bottom_share, so the count changes only in the setup
     * where a share view may have been stored. When the flag is false, neither share_count nor the
     * view changes.
     */
    public void shareSuccess() {
        if (XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_detail_bottom_showShare)) {//根据配置决定是否显示分享数
            // share_count is inherited from NewsBean. For example, 5 becomes 6, and the presenter
            // then gets the stored view, which may still be null if the setter was never called,
            // along with this bean to read the new count from.
            share_count = share_count + 1;
            NewsDetailPresenter.setShareNum(itl_bottom_share, this);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must be written first because the Parcel constructor calls super(in)
        // first. Swapping these steps would shift every field that follows.
        super.writeToParcel(dest, flags);
        // Booleans are written as one byte, 1 for true and 0 for false, and the reader takes any
        // non-zero byte as true.
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeString(this.article_pic);
        dest.writeString(this.source);
        dest.writeString(this.author);
        dest.writeString(this.content);
        // writeParcelable records the class name before the contents and accepts a null
        // illustration, which reads back as null.
        dest.writeParcelable(this.illustration, flags);
        dest.writeLong(this.read_count_config);
        dest.writeLong(this.like_count_config);
        // A null list is written as a length of -1, and createTypedArrayList turns that back into
        // null rather than an empty list. An empty list comes back empty.
        dest.writeTypedList(this.related_news);
        dest.writeTypedList(this.related_subjects);
        dest.writeTypedList(this.subject_groups);
        dest.writeString(this.subject_focus_description);
        dest.writeString(this.subject_focus_image);
        dest.writeString(this.subject_pic);
        dest.writeString(this.subject_focusl_url);
        dest.writeString(this.live_url);
        dest.writeInt(this.pageType);
        // Null string lists also round-trip as null through createStringArrayList.
        dest.writeStringList(this.content_js_list);
        dest.writeStringList(this.content_css_list);
        dest.writeByte(this.support_share ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.article_video_rels);
        dest.writeStringList(this.article_video_album);
        dest.writeLong(this.play_count);
        dest.writeString(this.play_count_general);
        dest.writeString(this.other_type);
        dest.writeString(this.conabstract);
        dest.writeString(this.subtitle);
        dest.writeString(this.type_play_conabstract);
        dest.writeTypedList(this.head_illustration);
        dest.writeTypedList(this.down_illustration);
        dest.writeTypedList(this.title_up_illustration);
        dest.writeTypedList(this.share_down_illustration);
        dest.writeTypedList(this.documents);
        dest.writeString(this.subject_focus_url);
        dest.writeString(this.card_url);
        dest.writeInt(this.channel_category_id);
        dest.writeString(this.parent_channel_id);
        dest.writeString(this.parent_channel_name);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reading one with the wrong
     * type or position misaligns every later read in the same Parcel.
     */
    protected NewsDetailBean(Parcel in) {
        super(in);
        this.liked = in.readByte() != 0;
        this.article_pic = in.readString();
        this.source = in.readString();
        this.author = in.readString();
        this.content = in.readString();
        // The class loader lets readParcelable find IllustrationBean's CREATOR from the class name
        // written by writeParcelable.
        this.illustration = in.readParcelable(IllustrationBean.class.getClassLoader());
        this.read_count_config = in.readLong();
        this.like_count_config = in.readLong();
        this.related_news = in.createTypedArrayList(NewsBean.CREATOR);
        this.related_subjects = in.createTypedArrayList(NewsBean.CREATOR);
        this.subject_groups = in.createTypedArrayList(NewsTopicGroup.CREATOR);
        this.subject_focus_description = in.readString();
        this.subject_focus_image = in.readString();
        this.subject_pic = in.readString();
        this.subject_focusl_url = in.readString();
        this.live_url = in.readString();
        this.pageType = in.readInt();
        this.content_js_list = in.createStringArrayList();
        this.content_css_list = in.createStringArrayList();
        // Replaces the default of true with the stored value, so a bean that was written with
        // sharing off comes back with sharing off.
        this.support_share = in.readByte() != 0;
        this.article_video_rels = in.createTypedArrayList(NewsDetailBeanVideoAlbum.CREATOR);
        this.article_video_album = in.createStringArrayList();
        this.play_count = in.readLong();
        this.play_count_general = in.readString();
        this.other_type = in.readString();
        this.conabstract = in.readString();
        this.subtitle = in.readString();
        this.type_play_conabstract = in.readString();
        this.head_illustration = in.createTypedArrayList(IllustrationBean.CREATOR);
        this.down_illustration = in.createTypedArrayList(IllustrationBean.CREATOR);
        this.title_up_illustration = in.createTypedArrayList(IllustrationBean.CREATOR);
        this.share_down_illustration = in.createTypedArrayList(IllustrationBean.CREATOR);
        this.documents = in.createTypedArrayList(Appendix.CREATOR);
        this.subject_focus_url = in.readString();
        this.card_url = in.readString();
        this.channel_category_id = in.readInt();
        this.parent_channel_id = in.readString();
        this.parent_channel_name = in.readString();
    }

    /**
     * 0 means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One illustration entry, flattened as its twelve fields in declaration order. It is used both
     * for the single illustration and for the four illustration lists of the outer bean.
     */
    public static class IllustrationBean implements Parcelable {
        public int id;
        public String name;
        public String image_url;
        public int type;
        public String relation_data;
        public int status;
        public int tenant_id;
        public String created_by;
        public long created_at;
        public String updated_by;
        public long updated_at;
        public boolean deleted;

        public IllustrationBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.image_url);
            dest.writeInt(this.type);
            dest.writeString(this.relation_data);
            dest.writeInt(this.status);
            dest.writeInt(this.tenant_id);
            dest.writeString(this.created_by);
            dest.writeLong(this.created_at);
            dest.writeString(this.updated_by);
            dest.writeLong(this.updated_at);
            dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        }

        protected IllustrationBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.image_url = in.readString();
            this.type = in.readInt();
            this.relation_data = in.readString();
            this.status = in.readInt();
            this.tenant_id = in.readInt();
            this.created_by = in.readString();
            this.created_at = in.readLong();
            this.updated_by = in.readString();
            this.updated_at = in.readLong();
            this.deleted = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<IllustrationBean> CREATOR = new Creator<IllustrationBean>() {
            @Override
            public IllustrationBean createFromParcel(Parcel source) {
                return new IllustrationBean(source);
            }

            @Override
            public IllustrationBean[] newArray(int size) {
                return new IllustrationBean[size];
            }
        };
    }

    /**
     * One audio or video entry of an article, parcelled as ten of its fields in a fixed order.
     * Equality and hashing use only id.
     */
    public static class NewsDetailBeanVideoAlbum implements Parcelable {
        public String id;
        public String channel_article_id;
        public String video_url;
        public String video_title;
        /**
         * 如果有多少个音频，需要id当成音频Id来进行display
         */
        public String audio_video_id;
        public long duration;
        public long comment_count;
        public String comment_count_general;
        public List<NewsCommentBean> hot_comments;
        /**
         * Defaults to 1 only for entries made with the no-arg constructor. The Parcel constructor
         * overwrites it with the stored level.
         */
        public int comment_level = 1;
        public long video_size;

        public NewsDetailBeanVideoAlbum() {
        }

        @Override
        public boolean equals(Object o1) {
            if (this == o1) return true;
            // Uses an exact class check instead of instanceof, so an instance of a subclass is
            // never equal to a plain NewsDetailBeanVideoAlbum.
            if (o1 == null || o1.getClass() != NewsDetailBeanVideoAlbum.class) return false;

            NewsDetailBeanVideoAlbum that = (NewsDetailBeanVideoAlbum) o1;

            return id != null ? id.equals(that.id) : that.id == null;
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.channel_article_id);
            dest.writeString(this.video_url);
            dest.writeString(this.video_title);
            dest.writeString(this.audio_video_id);
            dest.writeLong(this.duration);
            dest.writeLong(this.comment_count);
            dest.writeString(this.comment_count_general);
            dest.writeInt(this.comment_level);
            dest.writeLong(this.video_size);
        }

        protected NewsDetailBeanVideoAlbum(Parcel in) {
            this.id = in.readString();
            this.channel_article_id = in.readString();
            this.video_url = in.readString();
            this.video_title = in.readString();
            this.audio_video_id = in.readString();
            this.duration = in.readLong();
            this.comment_count = in.readLong();
            this.comment_count_general = in.readString();
            this.comment_level = in.readInt();
            this.video_size = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<NewsDetailBeanVideoAlbum> CREATOR = new Creator<NewsDetailBeanVideoAlbum>() {
            @Override
            public NewsDetailBeanVideoAlbum createFromParcel(Parcel source) {
                return new NewsDetailBeanVideoAlbum(source);
            }

            @Override
            public NewsDetailBeanVideoAlbum[] newArray(int size) {
                return new NewsDetailBeanVideoAlbum[size];
            }
        };
    }
}
