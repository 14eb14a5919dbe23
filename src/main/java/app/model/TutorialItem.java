/*
 * Holds one tutorial page as an immutable Parcelable that compares, hashes and parcels all three
 * fields: a title, a description and an int image value.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;


public final class TutorialItem implements Parcelable {
    public final String title;
    public final String description;
    public final int image;

    /**
     * Takes image first, while the fields, the hash and the parcel put it last, so callers must
     * follow this signature and not the parcel order.
     */
    public TutorialItem(int image, String titulo, String descripcion) {
        super();
        Intrinsics.checkNotNullParameter(titulo, "titulo");
        Intrinsics.checkNotNullParameter(descripcion, "descripcion");
        this.title = titulo;
        this.description = descripcion;
        this.image = image;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TutorialItem) {
                TutorialItem other = (TutorialItem)o;
                if (!Intrinsics.areEqual(this.title, other.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.description, other.description)) {
                    return false;
                } else if (this.image != other.image) {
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
        int result = this.title.hashCode();
        result = result * 31 + this.description.hashCode();
        // Folds title, then description, then image with multiplier 31, in the same order equals
        // checks them.
        return result * 31 + Integer.hashCode(this.image);
    }

    @Override
    public final String toString() {
        return "ItemTutorial(titulo=" + this.title + ", descripcion=" + this.description + ", imagen=" + this.image + ")";
    }

    public static final Creator<TutorialItem> CREATOR = (new ItemCreator(4));

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes the two Strings and then the image int, so the CREATOR must read them in that
        // order.
        out.writeString(this.title);
        out.writeString(this.description);
        out.writeInt(this.image);
    }
}
