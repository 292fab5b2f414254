/*
 * Result of removing a favourite: a success flag, data and message from JSON, plus a
 * ComicListItemObj held in removeObj. Jackson fills all four through the creator constructor and
 * ignores unknown keys, and the object is passed between components as a Parcel.
 */
package com.app.resources.model.comic;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ComicRemoveFavoriteResultObj implements Parcelable {

    public final boolean success;
    public final String data;
    public final String message;
    /**
     * Not final, so it can be set or replaced after the JSON response has been read.
     */
    public ComicListItemObj removeObj;

    @JsonCreator
    public ComicRemoveFavoriteResultObj(@JsonProperty("success") boolean success, @JsonProperty("data") String data, @JsonProperty("message") String message, @JsonProperty("removeObj") ComicListItemObj removeObj) {
        this.success = success;
        this.data = data;
        this.message = message;
        this.removeObj = removeObj;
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
        // writeParcelable records the object's class name before its contents, so the reader needs
        // a class loader that can find ComicListItemObj; a null removeObj is written and read back
        // as null.
        dest.writeParcelable(this.removeObj, flags);
    }

    protected ComicRemoveFavoriteResultObj(Parcel in) {
        this.success = in.readByte() != 0;
        this.data = in.readString();
        this.message = in.readString();
        this.removeObj = in.readParcelable(ComicListItemObj.class.getClassLoader());
    }

    public static final Parcelable.Creator<ComicRemoveFavoriteResultObj> CREATOR = new Parcelable.Creator<ComicRemoveFavoriteResultObj>() {
        @Override
        public ComicRemoveFavoriteResultObj createFromParcel(Parcel source) {
            return new ComicRemoveFavoriteResultObj(source);
        }

        @Override
        public ComicRemoveFavoriteResultObj[] newArray(int size) {
            return new ComicRemoveFavoriteResultObj[size];
        }
    };
}
