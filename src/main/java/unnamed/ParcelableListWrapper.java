/*
 * Parcelable list holder built from a ParcelableBuilder's items. It writes itself as one string
 * from ErrorReporter.getInstance().serialize(this), ignores the flags, and is rebuilt through a
 * DetachedModelParcelCreator(9) CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableListWrapper extends ParcelableBase implements Parcelable {
    public static final Parcelable.Creator<ParcelableListWrapper> CREATOR = new DetachedModelParcelCreator(9);
    public final List items;

    @Override
    public final int describeContents() {
        return 0;
    }

    public ParcelableListWrapper(ParcelableBuilder builder) {
        super(builder);
        this.items = (List) builder.items;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ErrorReporter.getInstance().serialize(this).toString());
    }
}
