/*
 * Parcelable value holding a month number. Only that int is written to the parcel, and equality,
 * hashing and toString depend on it alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class Month implements Milestone {
    @NotNull
    public static final Parcelable.Creator<Month> CREATOR = new ParcelCreator2(8);
    public final int month;

    public Month(int month) {
        this.month = month;
    }

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the class is final, instanceof matches only Month. It also rejects null.
        if (!(o instanceof Month)) {
            return false;
        }
        Month other = (Month) o;
        return month == other.month;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the month itself, so equal months always hash alike.
        return Integer.hashCode(month);
    }

    @Override
    public final String toString() {
        return StringHelpers.join(month, "Month(month=", ")");
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(month);
    }
}
