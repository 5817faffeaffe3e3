/*
 * Carries the privacy policy from the response into PrivacyPolicyDialog's arguments, so it
 * implements Parcelable by hand.
 */
package com.fenmevik.component.commonpage.mvp.privacypolicy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's privacy policy: its text, the two page urls and its version.
 */
public class PrivacyEntity implements Parcelable {
    private String title;
    private String content;
    private String agreement_url;
    private String privacy_url;
    private int privacy_version;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public String getPrivacy_url() {
        return privacy_url;
    }

    public int getPrivacy_version() {
        return privacy_version;
    }

    /**
     * Zero: the parcel holds only strings and an int, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five fields in a fixed order; createFromParcel must read them back in exactly the
     * same order and types, or later fields get the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(agreement_url);
        dest.writeString(privacy_url);
        dest.writeInt(privacy_version);
    }

    /**
     * Rebuilds the object field by field through the no-argument constructor; newArray lets the
     * framework create typed arrays.
     */
    public static final Creator<PrivacyEntity> CREATOR = new Creator<PrivacyEntity>() {
        @Override
        public PrivacyEntity createFromParcel(Parcel in) {
            PrivacyEntity p = new PrivacyEntity();
            p.title = in.readString();
            p.content = in.readString();
            p.agreement_url = in.readString();
            p.privacy_url = in.readString();
            p.privacy_version = in.readInt();
            return p;
        }

        @Override
        public PrivacyEntity[] newArray(int size) {
            return new PrivacyEntity[size];
        }
    };
}
