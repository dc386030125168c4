/*
 * Date validator for the Material date picker that accepts only times up to a fixed limit. It is
 * compared and hashed by that limit and parcelled as one long.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LimitedTime implements com.google.android.material.datepicker.CalendarConstraints.DateValidator {
    public static final Parcelable.Creator<LimitedTime> CREATOR = new ParcelableCreator(18);
    public final long limit;

    public LimitedTime(long limit) {
        this.limit = limit;
    }

    @Override
    public final boolean isValid(long time) {
        // Inclusive bound: a time equal to the limit is valid, and limit plus one is not.
        return time <= this.limit;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LimitedTime)) {
            return false;
        }
        LimitedTime limitedTime = (LimitedTime) obj;
        return this.limit == limitedTime.limit;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Long.valueOf(this.limit)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Only the limit is written, so the creator must read back a single long.
        parcel.writeLong(this.limit);
    }
}
