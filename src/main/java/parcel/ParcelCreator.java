/*
 * Always builds TimeOfDay whatever kind holds: createFromParcel reads three ints and newArray
 * makes a TimeOfDay array.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import time.TimeOfDay;

// Parcelable.Creator shared by several classes; kind picks the class (16: TimeOfDay, read as hours, minutes, seconds).
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Java evaluates arguments left to right, so the ints must have been written in the order
        // the constructor takes them.
        return new TimeOfDay(parcel.readInt(), parcel.readInt(), parcel.readInt());
    }

    @Override
    public final Object[] newArray(int size) {
        return new TimeOfDay[size];
    }
}
