/*
 * One row of a promotion report, taken from a PromotionDetail and made Parcelable so it can be put
 * in a Bundle.
 */
package com.dralaNia.promotion.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralaNia.model.PromotionDetail;

import java.util.Date;

public final class PromotionDetailItem implements Parcelable {

    public Date date;

    public String name;

    public int effect;

    public PromotionDetailItem(PromotionDetail detail) {
        this.date = detail.date;
        this.name = detail.name;
        this.effect = detail.effect;
    }

    protected PromotionDetailItem(Parcel in) {
        // The date travels as epoch milliseconds, so date must be non-null when writeToParcel
        // runs. Fields are read in the written order: date, name, effect.
        date = new Date(in.readLong());
        name = in.readString();
        effect = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date.getTime());
        dest.writeString(name);
        dest.writeInt(effect);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<PromotionDetailItem> CREATOR = new Parcelable.Creator<PromotionDetailItem>() {
        @Override
        public PromotionDetailItem createFromParcel(Parcel in) {
            return new PromotionDetailItem(in);
        }

        @Override
        public PromotionDetailItem[] newArray(int size) {
            return new PromotionDetailItem[size];
        }
    };
}
