/*
 * Immutable day count that can travel in a Parcel and compares by value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class DaysValue implements SavedParcelable {

    @NotNull
    public static final Parcelable.Creator<DaysValue> CREATOR;
    public final int days;

    static {
        CREATOR = new Parcelable.Creator<DaysValue>() {
            /** Reads back the one int writeToParcel writes, the day count. */
            @Override
            public DaysValue createFromParcel(Parcel parcel) {
                return new DaysValue(parcel.readInt());
            }

            @Override
            public DaysValue[] newArray(int size) {
                return new DaysValue[size];
            }
        };
    }

    public DaysValue(int n) {
        super();
        this.days = n;
    }

    /**
     * 0 marks no special contents such as file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Equal only to another DaysValue with the same count; null and other types are unequal.
     */
    @Override
    public final boolean equals(Object o) {
        boolean b = true;
        if (this != o) {
            if (!(o instanceof DaysValue)) {
                b = false;
            } else if (this.days != ((DaysValue) o).days) {
                b = false;
            }
            return b;
        }
        return true;
    }

    /**
     * Integer.hashCode returns the count itself, so equal values hash alike.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.days);
    }

    /**
     * Hands the count and both surrounding text pieces to FormatUtils.surround.
     */
    @Override
    public final String toString() {
        return FormatUtils.surround(this.days, "Defined(days=", ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeInt(this.days);
    }
}
