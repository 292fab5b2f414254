/*
 * Describes one chapter by its number, title, page count and enabledDate string. Jackson creates
 * it from JSON, a copy constructor can duplicate it, and it is carried across components as a
 * Parcel. Unknown JSON keys are ignored. Each of the three constructors fills the same four final
 * fields, and the Parcel constructor reads them in writeToParcel's order: number, title, pages,
 * enabledDate.
 */
package com.app.resources.model.comic;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ComicChapterInfo implements Parcelable {

    public final int number;
    public final String title;

    /**
     * None of the constructors sets this field, so every new instance starts at 0; it is the one
     * field that can change after construction.
     */
    public int readPosition;
    public final int pages;
    public final String enabledDate;


    /**
     * With Jackson's default settings, a missing number or pages arrives as 0, and a missing title
     * or enabledDate arrives as null.
     */
    @JsonCreator
    public ComicChapterInfo(@JsonProperty("number") int number, @JsonProperty("title") String title, @JsonProperty("pages") int pages, @JsonProperty("enabledDate") String enabledDate) {
        this.number = number;
        this.title = title;
        this.pages = pages;
        this.enabledDate = enabledDate;
    }

    @Override
    public String toString() {
        return "ComicChapterInfo{" +
                "number=" + number +
                ", title=" + title +
                ", pages=" + pages +
                ", enabledDate=" + enabledDate +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.number);
        dest.writeString(this.title);
        dest.writeInt(this.pages);
        dest.writeString(this.enabledDate);
    }

    public ComicChapterInfo(ComicChapterInfo chapter) {
        this.number = chapter.number;
        this.title = chapter.title;
        this.pages = chapter.pages;
        this.enabledDate = chapter.enabledDate;
    }

    protected ComicChapterInfo(Parcel in) {
        this.number = in.readInt();
        this.title = in.readString();
        this.pages = in.readInt();
        this.enabledDate = in.readString();
    }

    public static final Parcelable.Creator<ComicChapterInfo> CREATOR = new Parcelable.Creator<ComicChapterInfo>() {
        @Override
        public ComicChapterInfo createFromParcel(Parcel source) {
            return new ComicChapterInfo(source);
        }

        @Override
        public ComicChapterInfo[] newArray(int size) {
            return new ComicChapterInfo[size];
        }
    };
}
