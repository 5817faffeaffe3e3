/*
 * A channel entry for the channel dialog, passed between components as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order: id, name, sort id, select flag.
 * Changing the order in one without the other would misread every later field. CREATOR lets
 * Android rebuild instances, including arrays of them.
 */
package com.fenmevik.component.commonservice.newschanneldialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One channel as the channel dialog shows it: shown (select) or hidden, with its sort value.
 */
public class Channel implements Parcelable {
    private String channelId;
    private String channelName;
    private int channelSortId;
    private boolean channelSelect;

    public Channel() {
    }

    protected Channel(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        channelSortId = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false, matching the writeByte in
        // writeToParcel.
        channelSelect = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name to unparcel Channel objects, so it must
     * keep the name CREATOR.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getChannelSortId() {
        return channelSortId;
    }

    public void setChannelSortId(int channelSortId) {
        this.channelSortId = channelSortId;
    }

    public boolean isChannelSelect() {
        return channelSelect;
    }

    public void setChannelSelect(boolean channelSelect) {
        this.channelSelect = channelSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeInt(channelSortId);
        dest.writeByte((byte) (channelSelect ? 1 : 0));
    }
}
