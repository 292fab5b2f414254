/*
 * System-level settings from a JSON endpoint: a success flag and message, two image base URLs, two
 * cover image URLs, and lists of ad entries and channels. Jackson builds it through the annotated
 * constructor and ignores unknown keys, and it moves between Android components as a Parcel.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order and hand the nested
 * lists to ComicAdListObj.CREATOR and ComicChannelObj.CREATOR, so each element class's own parcel
 * order applies inside its list.
 */
package com.app.resources.model.comic;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ComicSysInfo implements Parcelable {

    /**
     * This is a static constant, so it is neither bound from JSON nor written to the Parcel; it
     * holds a path segment with leading and trailing slashes.
     */
    public static final String COVER_IMAGEURL_PATH = "/cover/comic/";
    public final boolean success;
    public final String data;
    public final String message;

    public final String imageUrl;
    public final String imageUrl2;

    public final String coverImageUrl;
    public final String coverImageUrl2;

    public final List<ComicAdListObj> adLists;
    public final List<ComicChannelObj> channels;


    /**
     * With Jackson's default settings, absent keys give false for success and null for the strings
     * and lists.
     */
    @JsonCreator
    public ComicSysInfo(@JsonProperty("success") boolean success, @JsonProperty("data") String data,
                        @JsonProperty("message") String message, @JsonProperty("imageUrl") String imageUrl,
                        @JsonProperty("imageUrl2") String imageUrl2, @JsonProperty("coverImageUrl") String coverImageUrl,
                        @JsonProperty("coverImageUrl2") String coverImageUrl2, @JsonProperty("adLists") List<ComicAdListObj> adLists,
                        @JsonProperty("channels") List<ComicChannelObj> channels) {

        this.success = success;
        this.data = data;
        this.message = message;

        this.imageUrl = imageUrl;
        this.imageUrl2 = imageUrl2;

        this.coverImageUrl = coverImageUrl;
        this.coverImageUrl2 = coverImageUrl2;

        this.adLists = adLists;
        this.channels = channels;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.data);
        dest.writeString(this.message);
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageUrl2);
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.coverImageUrl2);
        // Each typed list is prefixed with its size, or -1 for null, which the matching
        // createTypedArrayList call reads back as null.
        dest.writeTypedList(this.adLists);
        dest.writeTypedList(this.channels);
    }

    protected ComicSysInfo(Parcel in) {
        this.success = in.readByte() != 0;
        this.data = in.readString();
        this.message = in.readString();
        this.imageUrl = in.readString();
        this.imageUrl2 = in.readString();
        this.coverImageUrl = in.readString();
        this.coverImageUrl2 = in.readString();
        this.adLists = in.createTypedArrayList(ComicAdListObj.CREATOR);
        this.channels = in.createTypedArrayList(ComicChannelObj.CREATOR);
    }

    public static final Parcelable.Creator<ComicSysInfo> CREATOR = new Parcelable.Creator<ComicSysInfo>() {
        @Override
        public ComicSysInfo createFromParcel(Parcel source) {
            return new ComicSysInfo(source);
        }

        @Override
        public ComicSysInfo[] newArray(int size) {
            return new ComicSysInfo[size];
        }
    };
}
