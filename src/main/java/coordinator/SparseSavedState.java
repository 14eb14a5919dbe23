/*
 * Saved view state that carries per-child Parcelables keyed by int ids. The parcel holds the
 * superclass state, then a count, an int array of keys, and a Parcelable array. The reading
 * constructor consumes them in the same order, and the two must stay in step.
 */
package coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

import parcel.ParcelableFactory;

public final class SparseSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SparseSavedState> CREATOR = new ParcelableFactory(2);
    public SparseArray childStates;

    public SparseSavedState(Parcelable superState) {
        super(superState);
    }

    public SparseSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        int size = in.readInt();
        int[] keys = new int[size];
        // The array is sized from the count written first, so the keys read back exactly.
        in.readIntArray(keys);
        Parcelable[] states = in.readParcelableArray(loader);
        this.childStates = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            // Keys are appended in parcel order, which is the ascending key order in which
            // writeToParcel emitted them.
            this.childStates.append(keys[i], states[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        SparseArray<Parcelable> stateArray = this.childStates;
        // A null childStates is written as size 0, so it reads back as an empty array rather than
        // null.
        int size = stateArray != null ? stateArray.size() : 0;
        out.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] states = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.childStates.keyAt(i);
            states[i] = (Parcelable) this.childStates.valueAt(i);
        }
        out.writeIntArray(keys);
        out.writeParcelableArray(states, flags);
    }
}
