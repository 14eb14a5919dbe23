/*
 * Declares a marker interface that adds no members to Parcelable.
 */
package time;

import android.os.Parcelable;

public interface TimeOfDayParcelable extends Parcelable {
}
