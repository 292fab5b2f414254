/*
 * Channel entry that either Gson or Jackson builds from JSON; both bind channelId to key and
 * channelName to value. It is passed between Android components as a Parcel. CREATOR rebuilds it
 * through the protected Parcel constructor, which must read the fields in the same order that
 * writeToParcel writes them.
 */
package com.app.resources.model.comic;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public class ComicChannelObj implements Parcelable {

    /**
     * Gson reads these names from the field annotations, while Jackson reads them from the creator
     * constructor, so a rename has to be made in both places.
     */
    @SerializedName("channelId")
    public int key;
    @SerializedName("channelName")
    public String value;
    public String tagName;


    @JsonCreator
    public ComicChannelObj(@JsonProperty("channelName") String channelName, @JsonProperty("channelId") int channelId,
                           @JsonProperty("tagName") String tagName) {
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
        // The order is value, key, tagName rather than the field order, and the Parcel constructor
        // follows the same sequence.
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
