/*
 * Full details of one comic as returned by a JSON endpoint: a success flag and message, the
 * comic's descriptive fields and counters, and nested tag and chapter lists. Jackson builds it
 * through the annotated constructor and ignores unknown keys, and it travels between Android
 * components as a Parcel. A Parcel carries no field names, so writeToParcel and the Parcel
 * constructor must list the fields in exactly the same order with matching types. The nested lists
 * are handled by IdNameObject and ComicChapterInfo through their CREATOR objects.
 */
package com.app.resources.model.comic;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ComicDetail implements Parcelable {

    public final boolean success;
    public final String data;
    public final String message;
    public final int id;
    public final String name;


    public final String channel;
    public final String author;

    public final String desc;
    public final String updatedTime;

    public final int totalChapter;
    public final boolean isEnded;
    /**
     * Kept as an int rather than a boolean and left non-final, so it is the only field here that
     * can be changed after construction.
     */
    public int isFavorited;

    public final int clickCount;
    public final int favoriteCount;

    public final List<IdNameObject> tags;
    public final List<ComicChapterInfo> chapters;


    @JsonCreator
    public ComicDetail(@JsonProperty("success") boolean success, @JsonProperty("data") String data
            , @JsonProperty("message") String message, @JsonProperty("id") int id, @JsonProperty("name") String name
            , @JsonProperty("channel") String channel, @JsonProperty("author") String author, @JsonProperty("desc") String desc
            , @JsonProperty("updatedTime") String updatedTime, @JsonProperty("totalChapter") int totalChapter, @JsonProperty("isEnded") boolean isEnded
            , @JsonProperty("isFavorited") int isFavorited, @JsonProperty("clickCount") int clickCount, @JsonProperty("favoriteCount") int favoriteCount
            , @JsonProperty("tags") List<IdNameObject> tags, @JsonProperty("chapters") List<ComicChapterInfo> chapters) {
        this.success = success;
        this.data = data;
        this.message = message;

        this.id = id;
        this.name = name;

        this.channel = channel;
        this.author = author;

        this.desc = desc;
        this.updatedTime = updatedTime;

        this.totalChapter = totalChapter;
        this.isEnded = isEnded;
        this.isFavorited = isFavorited;

        this.clickCount = clickCount;
        this.favoriteCount = favoriteCount;
        this.tags = tags;
        this.chapters = chapters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.data);
        dest.writeString(this.message);
        dest.writeInt(this.id);
        dest.writeString(this.name);

        dest.writeString(this.channel);
        dest.writeString(this.author);

        dest.writeString(this.desc);
        dest.writeString(this.updatedTime);

        dest.writeInt(this.totalChapter);
        dest.writeByte(this.isEnded ? (byte) 1 : (byte) 0);
        // isFavorited is written as a full int, so values other than 0 and 1 survive the round
        // trip.
        dest.writeInt(this.isFavorited);

        dest.writeInt(this.clickCount);
        dest.writeInt(this.favoriteCount);

        // A null list is written as a length of -1 and comes back as null from
        // createTypedArrayList, while an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.chapters);
    }

    protected ComicDetail(Parcel in) {
        this.success = in.readByte() != 0;
        this.data = in.readString();
        this.message = in.readString();
        this.id = in.readInt();
        this.name = in.readString();

        this.channel = in.readString();
        this.author = in.readString();

        this.desc = in.readString();
        this.updatedTime = in.readString();

        this.totalChapter = in.readInt();
        this.isEnded = in.readByte() != 0;
        this.isFavorited = in.readInt();

        this.clickCount = in.readInt();
        this.favoriteCount = in.readInt();

        // Each CREATOR rebuilds its own element type, reading each element with that class's
        // Parcel constructor in the order that class writes it.
        this.tags = in.createTypedArrayList(IdNameObject.CREATOR);
        this.chapters = in.createTypedArrayList(ComicChapterInfo.CREATOR);
    }

    public static final Parcelable.Creator<ComicDetail> CREATOR = new Parcelable.Creator<ComicDetail>() {
        @Override
        public ComicDetail createFromParcel(Parcel source) {
            return new ComicDetail(source);
        }

        @Override
        public ComicDetail[] newArray(int size) {
            return new ComicDetail[size];
        }
    };
}
