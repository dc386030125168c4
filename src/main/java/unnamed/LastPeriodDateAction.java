package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

/**
 * The due-date calculator's picker action for the last period method: the picked date becomes the
 * start date of the LastPeriod state, whose cycle length stays. Stateless singleton, like
 * ConceptionDate and UltrasoundAction.
 */
public final class LastPeriodDateAction implements DatePickerAction {
    public static final LastPeriodDateAction INSTANCE = new LastPeriodDateAction();
    @NotNull
    public static final Parcelable.Creator<LastPeriodDateAction> CREATOR = new Parcelable.Creator<LastPeriodDateAction>() {
        /** The single instance: its parcel holds only the marker written by writeToParcel. */
        @Override
        public LastPeriodDateAction createFromParcel(Parcel parcel) {
            parcel.readInt();
            return INSTANCE;
        }

        @Override
        public LastPeriodDateAction[] newArray(int size) {
            return new LastPeriodDateAction[size];
        }
    };

    @Override
    public final PeriodRecord applyTo(long date, PeriodRecord periodRecord) {
        if (!(periodRecord instanceof LastPeriod)) {
            Logger2.log("DueDateCalculator.DatePickerAction", null, (kotlin.jvm.functions.Function0<String>) () -> "Unsupported action " + this + " for " + periodRecord);
            return null;
        }
        return new LastPeriod(date, ((LastPeriod) periodRecord).getCycleLength());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof LastPeriodDateAction;
    }

    @Override
    public final int hashCode() {
        return toString().hashCode();
    }

    @Override
    public final String toString() {
        return "LastPeriodDate";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(1);
    }
}
