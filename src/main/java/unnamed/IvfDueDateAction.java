/*
 * Stateless date-picker action for the IVF method: applied to an IvfState it returns a new
 * IvfState with the picked date and the same transfer option, and for any other state it logs and
 * returns null. One shared instance is used, and parcelling keeps that by returning INSTANCE on
 * read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class IvfDueDateAction implements DatePickerAction {
    public static final IvfDueDateAction INSTANCE;
    @NotNull
    public static final Parcelable.Creator<IvfDueDateAction> CREATOR;

    static {
        INSTANCE = new IvfDueDateAction();
        // The single instance: its parcel holds only the marker written by writeToParcel.
        CREATOR = new Parcelable.Creator<IvfDueDateAction>() {
            @Override
            public IvfDueDateAction createFromParcel(Parcel parcel) {
                // Consumes the int marker that writeToParcel wrote, keeping the parcel position in
                // step for whatever is read next.
                parcel.readInt();
                return INSTANCE;
            }

            @Override
            public IvfDueDateAction[] newArray(int size) {
                return new IvfDueDateAction[size];
            }
        };
    }

    @Override
    public final PeriodRecord applyTo(long date, PeriodRecord methodState) {
        if (!(methodState instanceof IvfState)) {
            // The message is passed as a lambda, so its text is built only if the logger invokes
            // it.
            Logger2.log("DueDateCalculator.DatePickerAction", null, (kotlin.jvm.functions.Function0<String>) () -> "Unsupported action " + this + " for " + methodState);
            return null;
        }
        IvfState ivfState = (IvfState) methodState;
        return new IvfState(date, ivfState.getTransferOption());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // All instances count as equal, matching the constant hash code and the single shared
        // instance.
        return this == obj || (obj instanceof IvfDueDateAction);
    }

    @Override
    public final int hashCode() {
        return -2082434187;
    }

    @Override
    public final String toString() {
        return "Ivf";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
    }
}
