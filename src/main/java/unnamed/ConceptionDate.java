/*
 * Stateless date picker action that, given a ConceptionDateState, replaces it with a new state for
 * the picked date. It is a singleton that parcels as a single int marker and compares equal to any
 * other ConceptionDate.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class ConceptionDate implements DatePickerAction {
    public static final ConceptionDate INSTANCE = new ConceptionDate();
    @NotNull
    public static final Parcelable.Creator<ConceptionDate> CREATOR = new Parcelable.Creator<ConceptionDate>() {
        /** The single instance: its parcel holds only the marker written by writeToParcel. */
        @Override
        public ConceptionDate createFromParcel(Parcel parcel) {
            // The marker is read and discarded so the parcel position moves past it; any value
            // yields INSTANCE.
            parcel.readInt();
            return INSTANCE;
        }

        @Override
        public ConceptionDate[] newArray(int size) {
            return new ConceptionDate[size];
        }
    };

    @Override
    public final PeriodRecord applyTo(long date, PeriodRecord periodRecord) {
        periodRecord.getClass();
        // Any other record kind is logged together with its description and null is returned
        // instead of a state; a ConceptionDateState gives a fresh state for date, keeping nothing
        // from the old record.
        if (!(periodRecord instanceof ConceptionDateState)) {
            Logger2.log("DueDateCalculator.DatePickerAction", null, (kotlin.jvm.functions.Function0<String>) () -> "Unsupported action " + this + " for " + periodRecord);
            return null;
        }
        return new ConceptionDateState(date);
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
        if (!(obj instanceof ConceptionDate)) {
            return false;
        }
        // All instances are interchangeable, so equality depends only on the type and hashCode
        // returns a constant to match.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1636449198;
    }

    @Override
    public final String toString() {
        return "ConceptionDate";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        parcel.writeInt(1);
    }
}
