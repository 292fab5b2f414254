/*
 * Carries a feedback entry and its reply between Android components as a Parcelable. Its fields
 * are copied from a Feedback model or restored from a Parcel, and writeToParcel and the Parcel
 * constructor must handle the five fields in the same order.
 */
package com.dralaNia.feedback.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralaNia.model.Feedback;
import com.dralaNia.utils.ParcelUtils;

import java.util.Date;

public final class FeedbackParcel implements Parcelable {

    /**
     * Android uses this to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<FeedbackParcel> CREATOR = new Creator<FeedbackParcel>() {
        @Override
        public FeedbackParcel createFromParcel(Parcel in) {
            return new FeedbackParcel(in);
        }

        @Override
        public FeedbackParcel[] newArray(int size) {
            return new FeedbackParcel[size];
        }
    };

    public String id;

    public String content;

    public Date date;

    public String replyContent;

    public Date replyDate;

    public FeedbackParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(content);
        // Dates go through ParcelUtils so that readDate restores them from the matching slot.
        ParcelUtils.writeDate(parcel, date);
        parcel.writeString(replyContent);
        ParcelUtils.writeDate(parcel, replyDate);
    }

    public FeedbackParcel(Feedback feedback) {
        id = feedback.id;
        content = feedback.content;
        date = feedback.date;
        replyContent = feedback.replyContent;
        replyDate = feedback.replyDate;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and reordering either side
     * shifts every later field.
     */
    protected FeedbackParcel(Parcel in) {
        id = in.readString();
        content = in.readString();
        date = ParcelUtils.readDate(in);
        replyContent = in.readString();
        replyDate = ParcelUtils.readDate(in);
    }
}
