/*
 * A Parcelable holder for one nullable Long. Its CREATOR is a ParcelCreatorSwitch built with 28.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class NullableLongParcel implements Parcelable {
    public static final Parcelable.Creator<NullableLongParcel> CREATOR = new ParcelCreatorSwitch(28);
    public Long value;

    /**
     * Returns a new list holding the value, or an empty list when the value is null.
     */
    public final ArrayList toList() {
        ArrayList arrayList = new ArrayList();
        Long l = this.value;
        if (l != null) {
            arrayList.add(l);
        }
        return arrayList;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        // Parcel.writeValue accepts null and stores the value's type along with it.
        dest.writeValue(this.value);
    }
}
