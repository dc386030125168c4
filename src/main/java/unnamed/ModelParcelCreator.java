package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One creator serves many types, selected by kind. createFromParcel and newArray must map each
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
            case 9: {
                // Kinds 9, 10 and 12 parse a JSON string; a JSONException is printed and null
                // returned instead of throwing.
                ConfigParser parser = ErrorReporter.getInstance();
                String json = parcel.readString();
                try {
                    // If the parser yields another type, this cast throws ClassCastException,
                    // which is not caught.
                    return (ParcelableListWrapper) parser.parseConfigString(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }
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
            case 9:
                return new ParcelableListWrapper[size];
            default:
                return new ItemList[size];
        }
    }
}
