/*
 * Pairs a phone number with a priority flag as an immutable Parcelable value that compares, hashes
 * and parcels both fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;


public final class PhoneItem implements Parcelable {
    public final String number;
    public final boolean priority;

    public PhoneItem(String numero, boolean priority) {
        super();
        Intrinsics.checkNotNullParameter(numero, "numero");
        this.number = numero;
        this.priority = priority;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PhoneItem) {
                PhoneItem other = (PhoneItem)o;
                if (!Intrinsics.areEqual(this.number, other.number)) {
                    return false;
                } else if (this.priority != other.priority) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Result is the number's hash times 31, plus 1 when priority is set. A number hash of 10
        // gives 311 with priority and 310 without.
        int result = this.number.hashCode();
        return (this.priority ? 1 : 0) + result * 31;
    }

    @Override
    public final String toString() {
        return "ItemTelefono(numero=" + this.number + ", priority=" + this.priority + ")";
    }

    public static final Creator<PhoneItem> CREATOR = (new ItemCreator(3));

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes the number first and then the flag as 1 or 0, so the CREATOR must read them in
        // that order.
        out.writeString(this.number);
        out.writeInt(this.priority ? 1 : 0);
    }
}
