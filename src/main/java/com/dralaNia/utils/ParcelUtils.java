/*
 * Stores a Date as its epoch milliseconds, with -1 standing for null. Reads must follow the same
 * order as writes.
 */
package com.dralaNia.utils;

import android.os.Parcel;

import java.util.Date;

public final class ParcelUtils {

    // A date, or none (-1).
    public static void writeDate(Parcel parcel, Date date) {
        parcel.writeLong(date == null ? -1 : date.getTime());
    }

    public static Date readDate(Parcel parcel) {
        long time = parcel.readLong();
        // A date exactly 1 ms before the epoch also has the value -1, so it reads back as null.
        return time == -1 ? null : new Date(time);
    }
}
