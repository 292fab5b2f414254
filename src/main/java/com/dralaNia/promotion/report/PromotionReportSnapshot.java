/*
 * Freezes a PromotionReport's type, name, current and target counts, bonus, exchangeable flag and
 * detail items into a Parcelable value that can travel through a Parcel. The parcel constructor
 * and writeToParcel must handle fields in the same order, because a Parcel stores only values in
 * sequence, not names.
 */
package com.dralaNia.promotion.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralaNia.model.PromotionDetail;
import com.dralaNia.model.PromotionReport;

import java.util.ArrayList;
import java.util.List;

public final class PromotionReportSnapshot implements Parcelable {

    public int type;

    public String name;

    public int current;

    public int target;

    public int bonus;

    public boolean exchangeable;

    public List<PromotionDetailItem> details;

    public PromotionReportSnapshot(PromotionReport report) {
        this.type = report.type;
        this.name = report.name;
        this.current = report.current;
        this.target = report.target;
        this.bonus = report.bonus;
        // The exchangeable flag is read once from isExchangeable(), so the snapshot keeps that
        // result even if the report changes later.
        this.exchangeable = report.isExchangeable();
        // The list is new, so adding or removing entries in report.details afterwards does not
        // change the snapshot. An empty details list gives an empty list here, and a null one
        // throws a NullPointerException in the loop.
        this.details = new ArrayList<>();
        for (PromotionDetail detail : report.details) {
            details.add(new PromotionDetailItem(detail));
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering one side without the
     * other shifts every later value into the wrong field.
     */
    protected PromotionReportSnapshot(Parcel in) {
        type = in.readInt();
        name = in.readString();
        current = in.readInt();
        target = in.readInt();
        bonus = in.readInt();
        // The boolean travels as a byte: 1 for true, 0 for false, and any nonzero byte is read as
        // true.
        exchangeable = in.readByte() != 0;
        // The detail items are rebuilt through PromotionDetailItem.CREATOR, which matches the
        // writeTypedList call in writeToParcel.
        details = in.createTypedArrayList(PromotionDetailItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(current);
        dest.writeInt(target);
        dest.writeInt(bonus);
        dest.writeByte((byte) (exchangeable ? 1 : 0));
        dest.writeTypedList(details);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PromotionReportSnapshot> CREATOR = new Parcelable.Creator<PromotionReportSnapshot>() {
        @Override
        public PromotionReportSnapshot createFromParcel(Parcel in) {
            return new PromotionReportSnapshot(in);
        }

        @Override
        public PromotionReportSnapshot[] newArray(int size) {
            return new PromotionReportSnapshot[size];
        }
    };
}
