/*
 * A live room that Jackson can read and that also travels in Parcels. Unknown JSON fields are
 * ignored, and the public no-argument constructor lets Jackson fill the public fields.
 */
package com.app.resources.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A live room: its id, the anchor's name, its stream and how many watch it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class LiveInfo implements Parcelable {
    public static final Parcelable.Creator<LiveInfo> CREATOR = new Parcelable.Creator<LiveInfo>() {
        @Override
        public LiveInfo createFromParcel(Parcel in) {
            return new LiveInfo(in);
        }

        @Override
        public LiveInfo[] newArray(int size) {
            return new LiveInfo[size];
        }
    };

    public String id;
    public String userName;
    public String hls;
    public int viewers;

    public LiveInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes: id, userName, hls, viewers. Changing one
     * method without the other shifts every field.
     */
    private LiveInfo(Parcel in) {
        id = in.readString();
        userName = in.readString();
        hls = in.readString();
        viewers = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors go into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(hls);
        dest.writeInt(viewers);
    }
}
