/*
 * Holds an immutable name and value pair with three auxiliary strings, all required to be
 * non-null. equals, hashCode, toString and writeToParcel cover the five strings in the same order:
 * name, value, auxiliary, auxiliary2, auxiliary3.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

public final class ItemSelected implements Parcelable {
    /**
     * CREATOR is built from ItemCreator with the argument 1.
     */
    public static final Parcelable.Creator<ItemSelected> CREATOR = new ItemCreator(1);
    public final String auxiliary;
    public final String auxiliary2;
    public final String auxiliary3;
    public final String name;
    public final String value;

    /**
     * The parameter names carry an m prefix that the field names drop: mName goes to name and mAux
     * to auxiliary, and so on.
     */
    public ItemSelected(String mName, String mValue, String mAux, String mAux2, String mAux3) {
        Intrinsics.checkNotNullParameter(mName, "mName");
        Intrinsics.checkNotNullParameter(mValue, "mValue");
        Intrinsics.checkNotNullParameter(mAux, "mAux");
        Intrinsics.checkNotNullParameter(mAux2, "mAux2");
        Intrinsics.checkNotNullParameter(mAux3, "mAux3");
        this.name = mName;
        this.value = mValue;
        this.auxiliary = mAux;
        this.auxiliary2 = mAux2;
        this.auxiliary3 = mAux3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemSelected)) {
            return false;
        }
        ItemSelected itemSelected = (ItemSelected) obj;
        if (!Intrinsics.areEqual(this.name, itemSelected.name) || !Intrinsics.areEqual(this.value, itemSelected.value) || !Intrinsics.areEqual(this.auxiliary, itemSelected.auxiliary) || !Intrinsics.areEqual(this.auxiliary2, itemSelected.auxiliary2) || !Intrinsics.areEqual(this.auxiliary3, itemSelected.auxiliary3)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-polynomial over the five strings in field order, with auxiliary3 added last and no
        // further *31. Overflow wraps.
        return this.auxiliary3.hashCode() + (((this.name.hashCode() * 31 + this.value.hashCode()) * 31 + this.auxiliary.hashCode()) * 31 + this.auxiliary2.hashCode()) * 31;
    }

    @Override
    public String toString() {
        // The labels use the constructor parameter names (mName, mValue, mAux and so on) rather
        // than the field names.
        StringBuilder sb = new StringBuilder("ItemSelected(mName=");
        sb.append(this.name);
        sb.append(", mValue=");
        sb.append(this.value);
        sb.append(", mAux=");
        sb.append(this.auxiliary);
        sb.append(", mAux2=");
        sb.append(this.auxiliary2);
        sb.append(", mAux3=");
        return sb.append(this.auxiliary3).append(")").toString();
    }

    /**
     * Writes five strings in the same order as equals, and a reader must take them back in that
     * order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.name);
        parcel.writeString(this.value);
        parcel.writeString(this.auxiliary);
        parcel.writeString(this.auxiliary2);
        parcel.writeString(this.auxiliary3);
    }
}
