package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One creator serves many types, selected by kind. Kind 9 (the player copy's ad config,
 * ParcelableListWrapper, which only the JW Player copy builds) stands in DetachedModelParcelCreator. createFromParcel and newArray must map each
 * kind to the same type, and every case must read fields in exactly the order they were written.
 */
public final class ModelParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ModelParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 6:
                ControlAbTestVariant abTestVariant = new ControlAbTestVariant(parcel.readString(), parcel.readString());
                return abTestVariant;
            default:
                // Every kind above 13 reads an ItemList.
                return new ItemList(parcel.readArrayList(ItemList.class.getClassLoader()));
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must stay in step with the kind-to-type mapping in createFromParcel.
        switch (this.kind) {
            case 6:
                return new ControlAbTestVariant[size];
            default:
                return new ItemList[size];
        }
    }
}
