/*
 * Stateless singleton parcelable selection value: any two PhysicalSelection objects are equal, the
 * hash is a constant to match, and parceling writes a single int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class PhysicalSelection implements ParcelableModel {

    @NotNull
    public static final Parcelable.Creator<PhysicalSelection> CREATOR = new CreatorFactory(28);

    public static final PhysicalSelection INSTANCE = new PhysicalSelection();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof PhysicalSelection;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1789568106;
    }

    @Override
    public final String toString() {
        return "Physical";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the int 1 is written; the object has no fields to save.
        parcel.writeInt(1);
    }
}
