/*
 * Saved view state that carries three ints alongside the superclass state. It is restored through
 * a CREATOR made by EntityCreator with argument 27.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ParcelableState2 extends View.BaseSavedState {
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public static final Parcelable.Creator<ParcelableState2> CREATOR = new EntityCreator(27);

    public ParcelableState2(Parcelable parcelable, int firstValue, int secondValue, int thirdValue) {
        super(parcelable);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    /**
     * Reads the superclass part first, then the ints in the same order writeToParcel writes them.
     * Changing one order without the other would restore the wrong values into each field.
     */
    public ParcelableState2(Parcel parcel) {
        super(parcel);
        this.firstValue = parcel.readInt();
        this.secondValue = parcel.readInt();
        this.thirdValue = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.firstValue);
        parcel.writeInt(this.secondValue);
        parcel.writeInt(this.thirdValue);
    }
}
