/*
 * Parcelable deep link target whose entire state is one boolean, isNativeDestination. Equality,
 * hash code, string form and the parcel contents are all derived from that flag alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class GenericDestination implements DeepLinkTarget {

    public final boolean isNativeDestination;

    /**
     * The framework uses this creator to rebuild instances from a parcel.
     */
    @NotNull
    public static final Parcelable.Creator<GenericDestination> CREATOR = new ParcelableCreator(20);

    public GenericDestination(boolean isNativeDestination) {

        this.isNativeDestination = isNativeDestination;
    }

    @Override
    public boolean isNativeDestination() {

        return this.isNativeDestination;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {

        dest.getClass();
        boolean nativeDest = this.isNativeDestination;
        // The flag is written as one int, 1 for true and 0 for false, so anything restoring it
        // must read back exactly that single int.
        dest.writeInt(nativeDest ? 1 : 0);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {

            return true;
        } else if (!(other instanceof GenericDestination)) {

            return false;
        } else {

            boolean nativeDest = this.isNativeDestination;

            boolean otherNativeDest = ((GenericDestination) other).isNativeDestination;
            // Any two instances with the same flag are equal, which agrees with hashCode using
            // only that flag.
            return nativeDest == otherNativeDest;
        }
    }

    @Override
    public int hashCode() {

        boolean compareState = this.isNativeDestination;

        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(compareState);
    }

    @Override
    @NotNull
    public String toString() {

        boolean swPredicate = this.isNativeDestination;

        return StringFormatter.wrap("Generic(isNativeDestination=", ")", swPredicate);
    }
}
