/*
 * Carries one comic list entry (id, name, number, index and update time) and flattens it into an
 * Android Parcel and rebuilds it from one, so it can be passed between components.
 */
package com.app.resources.model.comic;

import android.os.Parcel;
import android.os.Parcelable;

public class ComicListItemObj implements Parcelable {

    public int id;
    public String name;
    public int number;
    /**
     * Only the no-arg path, direct assignment or unparcelling sets this; the four-argument
     * constructor leaves it at 0, and toString omits it.
     */
    public int index;
    public String updatedTime;

    @Override
    public String toString() {
        return "id:" + id + "\n" +
                "name:" + name + "\n" +
                "number:" + number + "\n" +
                "updatedTime:" + updatedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; reordering or
        // adding a field on one side only shifts every later value.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.number);
        dest.writeInt(this.index);
        dest.writeString(this.updatedTime);
    }


    public ComicListItemObj() {
    }

    public ComicListItemObj(int id, String name, int number, String updatedTime) {

        this.id = id;
        this.name = name;
        this.number = number;
        this.updatedTime = updatedTime;
    }

    protected ComicListItemObj(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.number = in.readInt();
        this.index = in.readInt();
        this.updatedTime = in.readString();
    }

    /**
     * Android looks up this field to rebuild instances; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ComicListItemObj> CREATOR = new Parcelable.Creator<ComicListItemObj>() {
        @Override
        public ComicListItemObj createFromParcel(Parcel source) {
            return new ComicListItemObj(source);
        }

        @Override
        public ComicListItemObj[] newArray(int size) {
            return new ComicListItemObj[size];
        }
    };
}
