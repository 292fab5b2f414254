package com.app.resources.model.comic;

import android.os.Parcel;
import android.os.Parcelable;

import d.a.c.y.c_2;

public class ComicChannelObj implements Parcelable {

    @c_2("channelId")
    public int key;
    @c_2("channelName")
    public String value;
    public String tagName;


    public ComicChannelObj(String channelName, int channelId, String tagName) {
        this.tagName = tagName;
        this.value = channelName;
        this.key = channelId;
    }

    @Override
    public String toString() {
        return "ComicChannelObj{" +
                "key=" + key +
                ", value='" + value + '\'' +
                ", tagName='" + tagName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeInt(this.key);
        dest.writeString(this.tagName);
    }

    protected ComicChannelObj(Parcel in) {
        this.value = in.readString();
        this.key = in.readInt();
        this.tagName = in.readString();
    }

    public static final Creator<ComicChannelObj> CREATOR = new Creator<ComicChannelObj>() {
        @Override
        public ComicChannelObj createFromParcel(Parcel source) {
            return new ComicChannelObj(source);
        }

        @Override
        public ComicChannelObj[] newArray(int size) {
            return new ComicChannelObj[size];
        }
    };
}
