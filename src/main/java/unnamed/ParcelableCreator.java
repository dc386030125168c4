/*
 * One Parcelable.Creator shared by several parcelable classes, chosen by the kind given at
 * construction. createFromParcel reads that class's fields in a fixed order and passes them to its
 * constructor, and newArray returns a typed array of the same class. Each read order must match
 * the writing side field for field, since a Parcel carries no field names. Kinds not listed throw
 * IllegalStateException from both methods.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jwplayer.api.json.helpers.CaptionJsonHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the target class; only 0, 10, 12, 14, 18, 20, 22, 23, 26 and 27 are handled.
     */
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object result;
        Integer requestedContentType;
        switch (this.kind) {
            case 0:
                // getClass() throws NullPointerException at once on a null parcel.
                parcel.getClass();
                // The sync status travels as its enum name and is restored with valueOf, which
                // throws for an unknown name.
                result = new Appointment(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readLong(), SyncStatus.valueOf(parcel.readString()), parcel.readString(), parcel.readString());
                break;
            case 10:
                parcel.getClass();
                // Booleans travel as ints, non-zero meaning true; the LegalLink is read with
                // ConsentCheckbox's class loader.
                result = new ConsentCheckbox(parcel.readInt() != 0, parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), (LegalLink) parcel.readParcelable(ConsentCheckbox.class.getClassLoader()), parcel.readInt(), parcel.readInt() != 0);
                break;
            case 12:
                parcel.getClass();
                // A leading int acts as a presence flag: 0 means null, any other value means the
                // number follows.
                Integer expirationInMonths = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String name = parcel.readString();
                int version = parcel.readInt();
                // The list length comes first; the loop reads checkboxes through
                // ConsentCheckbox.CREATOR until the returned index reaches the count, so a count
                // of 0 gives an empty list.
                int checkboxCount = parcel.readInt();
                ArrayList checkboxes = new ArrayList(checkboxCount);
                int index = 0;
                while (index != checkboxCount) {
                    index = HashHelper.readParcelIntoList(ConsentCheckbox.CREATOR, parcel, checkboxes, index, 1);
                }
                // The submission uses the same presence flag before delegating to
                // Submission.CREATOR.
                result = new ConsentFeed(expirationInMonths, name, version, checkboxes, parcel.readInt() == 0 ? null : Submission.CREATOR.createFromParcel(parcel));
                break;
            case 14:
                parcel.getClass();
                result = new Topic2(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
                break;
            case 18:
                result = new LimitedTime(parcel.readLong());
                break;
            case 20:
                parcel.getClass();
                result = new GenericDestination(parcel.readInt() != 0);
                break;
            case 22:
                parcel.getClass();
                // The analytics item is read back by enum name with valueOf.
                result = new ToolsLaunchInfo(parcel.readInt() != 0, ToolsAnalyticsItem.valueOf(parcel.readString()));
                break;
            case 23:
                parcel.getClass();
                // AppsFlyer referral data: url, then referrer, as AppsFlyerData writes them.
                result = new AppsFlyerData(parcel.readString(), parcel.readString());
                break;
            case 26:
                parcel.getClass();
                result = new DeepLinkInputData(parcel.readString(), parcel.readString());
                break;
            case 27:
                parcel.getClass();
                // The input data is flag-prefixed and read inline through its CREATOR, while the
                // target is read with readParcelable, which carries its class name.
                result = new DeepLinkOutput(parcel.readInt() == 0 ? null : DeepLinkInputData.CREATOR.createFromParcel(parcel), (DeepLinkTarget) parcel.readParcelable(DeepLinkOutput.class.getClassLoader()));
                break;
            default:
                // The ParcelRecord of the other kinds, which no file names as a creator, stands in
                // DetachedParcelableCreator.
                throw new IllegalStateException("ParcelableCreator: no kind " + this.kind);
        }
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        // Array types mirror createFromParcel kind for kind.
        switch (this.kind) {
            case 0:
                return new Appointment[size];
            case 10:
                return new ConsentCheckbox[size];
            case 12:
                return new ConsentFeed[size];
            case 14:
                return new Topic2[size];
            case 18:
                return new LimitedTime[size];
            case 20:
                return new GenericDestination[size];
            case 22:
                return new ToolsLaunchInfo[size];
            case 23:
                return new AppsFlyerData[size];
            case 26:
                return new DeepLinkInputData[size];
            case 27:
                return new DeepLinkOutput[size];
            default:
                throw new IllegalStateException("ParcelableCreator: no kind " + this.kind);
        }
    }
}
