package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ParcelableCreator's default kind, which no file names as a creator: any kind outside its listed
 * ones read a ParcelRecord. Held unchanged; it needs ParcelRecord, which the tree does not hold, and
 * stays out until a caller needs it. ParcelableCreator keeps the kinds its Parcelables name.
 */
public final class DetachedParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public DetachedParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any kind, including negative ones, reads a ParcelRecord.
        return new ParcelRecord(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelRecord[i];
    }
}
