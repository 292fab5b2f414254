/*
 * Holds an id, name and ImageURL string triple that is used inside ComicDetail's tags list. It
 * moves across components as a Parcel, written and read in the order id, name, ImageURL.
 */
package com.app.resources.model.comic;

import android.os.Parcel;
import android.os.Parcelable;

public class IdNameObject implements Parcelable {
    public String id;
    public String name;
    public String ImageURL;


    /**
     * Leaves all three fields null; the three-argument constructor and the Parcel constructor are
     * the ways to fill them at creation.
     */
    public IdNameObject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.ImageURL);
    }

    public IdNameObject(String id, String name, String imageURL) {
        this.id = id;
        this.name = name;
        this.ImageURL = imageURL;
    }

    protected IdNameObject(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.ImageURL = in.readString();
    }

    public static final Parcelable.Creator<IdNameObject> CREATOR = new Parcelable.Creator<IdNameObject>() {
        @Override
        public IdNameObject createFromParcel(Parcel source) {
            return new IdNameObject(source);
        }

        @Override
        public IdNameObject[] newArray(int size) {
            return new IdNameObject[size];
        }
    };
}
