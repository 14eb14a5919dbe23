/*
 * Restores SparseSavedState from a parcel regardless of kind. The plain createFromParcel passes a
 * null class loader, while the class-loader variant forwards the loader the system supplies.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import coordinator.SparseSavedState;

// Parcelable.ClassLoaderCreator shared by several saved states; kind picks the class (2: SparseSavedState).
public final class ParcelableFactory implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return new SparseSavedState(in, loader);
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new SparseSavedState(in, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SparseSavedState[size];
    }
}
