/*
 * Response wrapper holding a success flag, a message and a list of tag strings. Jackson parses it
 * and ignores unknown keys, and it is passed between components as a Parcel in the order success,
 * message, data.
 */
package com.app.resources.model.comic;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ComicHotTagObj implements Parcelable {

    public final boolean success;
    public final String message;
    public final List<String> data;

    @JsonCreator
    public ComicHotTagObj(@JsonProperty("success") boolean success, @JsonProperty("message") String message, @JsonProperty("data") List<String> data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // success is stored as a single byte, so the reader rebuilds it with a non-zero check.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        // writeStringList keeps null entries and also accepts a null list; createStringArrayList
        // returns null for a null list and a new ArrayList otherwise.
        dest.writeStringList(this.data);
    }

    protected ComicHotTagObj(Parcel in) {
        this.success = in.readByte() != 0;
        this.message = in.readString();
        this.data = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ComicHotTagObj> CREATOR = new Parcelable.Creator<ComicHotTagObj>() {
        @Override
        public ComicHotTagObj createFromParcel(Parcel source) {
            return new ComicHotTagObj(source);
        }

        @Override
        public ComicHotTagObj[] newArray(int size) {
            return new ComicHotTagObj[size];
        }
    };
}
