/*
 * Holds a link and an image string pair and moves it between Android components as a Parcel.
 * writeToParcel writes url and then img, and CREATOR rebuilds the object by reading them back in
 * that same order through the Parcel constructor.
 */
package com.app.resources.model.comic;

import android.os.Parcel;
import android.os.Parcelable;

public class ComicAdListObj implements Parcelable {
    public String url;
    public String img;

    public ComicAdListObj() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.img);
    }

    public ComicAdListObj(String url, String img) {
        this.url = url;
        this.img = img;
    }

    /**
     * Reads url before img to mirror writeToParcel; a null string that was written reads back as
     * null.
     */
    protected ComicAdListObj(Parcel in) {
        this.url = in.readString();
        this.img = in.readString();
    }

    public static final Parcelable.Creator<ComicAdListObj> CREATOR = new Parcelable.Creator<ComicAdListObj>() {
        @Override
        public ComicAdListObj createFromParcel(Parcel source) {
            return new ComicAdListObj(source);
        }

        @Override
        public ComicAdListObj[] newArray(int size) {
            return new ComicAdListObj[size];
        }
    };
}
