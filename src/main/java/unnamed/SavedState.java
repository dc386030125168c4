/*
 * Saves a view's position and visibility in a Parcel, on top of the state kept by StateBase.
 * CREATOR rebuilds it through the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends StateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(13);
    public int position;
    public boolean visible;

    @Override // unnamed.StateBase
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.position);
        // The boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(this.visible ? 1 : 0);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    /**
     * Fields are read in the same order writeToParcel writes them, after the superclass state. Any
     * change to one side must be mirrored in the other.
     */
    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.position = parcel.readInt();
        this.visible = parcel.readInt() != 0;
    }
}
