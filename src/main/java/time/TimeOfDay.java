/*
 * Represents a time of day as separate hour, minute and second fields that can be compared,
 * hashed, adjusted and written to a Parcel. toSeconds folds the fields into seconds since
 * midnight, and equality, hashing, ordering and add all work through that single number. The int
 * field selector goes through IntEnums.ordinal, where, as get shows, 0 selects hours, 1 minutes
 * and 2 seconds.
 */
package time;

import enums.IntEnums;
import parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;


public final class TimeOfDay implements Parcelable, Comparable {
    public static final Parcelable.Creator<TimeOfDay> CREATOR = new ParcelCreator(16);

    public int hours;

    public int minutes;

    public int seconds;

    public TimeOfDay() {
    }

    public TimeOfDay(TimeOfDay timeOfDay) {
        this(timeOfDay.hours, timeOfDay.minutes, timeOfDay.seconds);
    }

    public TimeOfDay(int hours, int minutes, int seconds) {
        // Each value is reduced by its own range without carrying, so 25 hours becomes 1 and 75
        // minutes becomes 15. Java's % keeps the sign, so negative inputs stay negative.
        this.hours = hours % 24;
        this.minutes = minutes % 60;
        this.seconds = seconds % 60;
    }

    // Adds the amount in the unit of the given field, then recomputes that field and the coarser ones.
    public final void add(int field, int amount) {
        // A raw field of 2 treats amount as minutes and 1 treats it as hours; any other value
        // leaves it in seconds.
        if (field == 2) {
            amount *= 60;
        }
        if (field == 1) {
            amount *= 3600;
        }
        // Only the selected field and coarser ones are recomputed. For example, 10:30:00 plus 2700
        // seconds is 40500, which gives minutes 15 and hours 11 when minutes are selected. Hours
        // wrap with % 24, so 23:30 plus one hour becomes 0:30.
        int secondsOfDay = toSeconds() + amount;
        switch (IntEnums.ordinal(field)) {
            case 0:
                this.hours = (secondsOfDay / 3600) % 24;
                return;
            case 1:
                this.minutes = (secondsOfDay % 3600) / 60;
                this.hours = (secondsOfDay / 3600) % 24;
                return;
            case 2:
                this.seconds = (secondsOfDay % 3600) % 60;
                this.minutes = (secondsOfDay % 3600) / 60;
                this.hours = (secondsOfDay / 3600) % 24;
                return;
        }
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object object) {
        TimeOfDay other = (TimeOfDay) object;
        // Normalized fields stay within a day, so the difference cannot overflow; a negative, zero
        // or positive result means earlier, equal or later.
        return toSeconds() - other.toSeconds();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimeOfDay.class != obj.getClass()) {
            return false;
        }
        TimeOfDay other = (TimeOfDay) obj;
        // Equality uses total seconds, which keeps it consistent with hashCode and compareTo.
        return toSeconds() == other.toSeconds();
    }

    public final int get(int field) {
        int switchValue = IntEnums.ordinal(field);
        if (switchValue != 1) {
            return switchValue != 2 ? this.hours : this.seconds;
        }
        return this.minutes;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return toSeconds();
    }

    public final boolean isAm() {
        return this.hours < 12;
    }

    // Compares down to the precision of the given field.
    public final boolean isSameTime(TimeOfDay timeOfDay, int field) {
        if (timeOfDay == null) {
            return false;
        }
        switch (IntEnums.ordinal(field)) {
            case 0:
                return timeOfDay.hours == this.hours;
            case 1:
                return timeOfDay.minutes == this.minutes && timeOfDay.hours == this.hours;
            case 2:
                return timeOfDay.seconds == this.seconds && timeOfDay.minutes == this.minutes && timeOfDay.hours == this.hours;
        }
        // A field ordinal outside 0 to 2 compares nothing and answers true for any non-null time.
        return true;
    }

    public final int toSeconds() {
        return (this.hours * 3600) + (this.minutes * 60) + this.seconds;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces text such as "9h 5m 0s", with no zero padding.
        StringBuilder sb2 = new StringBuilder("");
        sb2.append(this.hours);
        sb2.append("h ");
        sb2.append(this.minutes);
        sb2.append("m ");
        return sb2.append(this.seconds).append("s").toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written as hours, minutes, seconds, and whatever reads them from the Parcel
        // must use the same order.
        dest.writeInt(this.hours);
        dest.writeInt(this.minutes);
        dest.writeInt(this.seconds);
    }
}
