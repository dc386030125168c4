/*
 * Saved view state that carries one extra Parcelable after the base fields. The parcel constructor
 * reads it right after super and writeToParcel writes it right after super, so both sides keep the
 * same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStateWrapper extends SavedStateBase {
    public Parcelable parcelable;
    public static final Parcelable.Creator<ParcelableStateWrapper> CREATOR = new SavedStateCreator(9);

    public ParcelableStateWrapper(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // When no loader is given, the parcelable is read with the class loader of
        // androidx.recyclerview.widget.f.
        if (loader == null) {
            loader = androidx.recyclerview.widget.f.class.getClassLoader();
        }
        this.parcelable = parcel.readParcelable(loader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.parcelable, 0);
    }

    /**
     * Leaves parcelable null until it is assigned.
     */
    public ParcelableStateWrapper(Parcelable parcelable) {
        super(parcelable);
    }
}
