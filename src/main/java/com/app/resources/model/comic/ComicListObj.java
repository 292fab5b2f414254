/*
 * One page of a paged comic listing: a success flag and message, the page counters, and the items
 * on that page. Jackson builds it from JSON and ignores unknown keys, and it is passed between
 * components as a Parcel. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them, and the items are read through ComicListItemObj.CREATOR.
 */
package com.app.resources.model.comic;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ComicListObj implements Parcelable {

    public final boolean success;
    public final String data;
    public final String message;

    /**
     * These three counters are copied as given; nothing here checks that pageNumber stays within
     * totalPages or that the size of items matches totalCount.
     */
    public final int pageNumber;
    public final int totalPages;
    public final int totalCount;
    public final List<ComicListItemObj> items;


    @JsonCreator
    public ComicListObj(@JsonProperty("success") boolean success, @JsonProperty("data") String data, @JsonProperty("message") String message, @JsonProperty("pageNumber") int pageNumber, @JsonProperty("totalPages") int totalPages, @JsonProperty("totalCount") int totalCount, @JsonProperty("items") List<ComicListItemObj> items) {
        this.success = success;
        this.data = data;
        this.message = message;
        this.pageNumber = pageNumber;
        this.totalPages = totalPages;
        this.totalCount = totalCount;
        this.items = items;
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
        dest.writeInt(this.pageNumber);
        dest.writeInt(this.totalPages);
        dest.writeInt(this.totalCount);
        // A null items list is written as -1 and read back as null, so callers cannot assume a
        // non-null list after unparceling.
        dest.writeTypedList(this.items);
    }

    protected ComicListObj(Parcel in) {
        this.success = in.readByte() != 0;
        this.data = in.readString();
        this.message = in.readString();
        this.pageNumber = in.readInt();
        this.totalPages = in.readInt();
        this.totalCount = in.readInt();
        this.items = in.createTypedArrayList(ComicListItemObj.CREATOR);
    }

    public static final Parcelable.Creator<ComicListObj> CREATOR = new Parcelable.Creator<ComicListObj>() {
        @Override
        public ComicListObj createFromParcel(Parcel source) {
            return new ComicListObj(source);
        }

        @Override
        public ComicListObj[] newArray(int size) {
            return new ComicListObj[size];
        }
    };
}
