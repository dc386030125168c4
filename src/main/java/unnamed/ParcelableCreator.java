package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jwplayer.api.json.helpers.CaptionJsonHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One creator serves many Parcelable types, chosen by kind. createFromParcel and newArray must use
 * the same kind numbering. Each branch must read fields in exactly the order the type writes them,
 * or every later field is misread.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object obj;
        Integer requestedContentType;
        switch (this.kind) {
            case 0:
                // getClass() works as a null check, so a null parcel throws NullPointerException
                // before any read.
                parcel.getClass();
                // valueOf throws if the stored string is not a SyncState2 constant name.
                obj = new Appointment(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readLong(), SyncStatus.valueOf(parcel.readString()), parcel.readString(), parcel.readString());
                break;
            case 10:
                parcel.getClass();
                // Booleans are stored as ints, and any nonzero value means true.
                obj = new ConsentCheckbox(parcel.readInt() != 0, parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), (LegalLink) parcel.readParcelable(ConsentCheckbox.class.getClassLoader()), parcel.readInt(), parcel.readInt() != 0);
                break;
            case 12:
                parcel.getClass();
                // A nullable Integer is stored as a presence flag and then the value: [0] reads as
                // null, and [1, 7] reads as 7.
                Integer valueOf2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String readString6 = parcel.readString();
                int readInt3 = parcel.readInt();
                int readInt4 = parcel.readInt();
                ArrayList arrayList3 = new ArrayList(readInt4);
                int i3 = 0;
                while (i3 != readInt4) {
                    i3 = HashHelper.readParcelIntoList(ConsentCheckbox.CREATOR, parcel, arrayList3, i3, 1);
                }
                // The optional Submission is a presence flag followed by its fields inline, read
                // through its CREATOR without a class name.
                obj = new ConsentFeed(valueOf2, readString6, readInt3, arrayList3, (parcel.readInt() == 0 ? null : Submission.CREATOR.createFromParcel(parcel)));
                break;
            case 14:
                parcel.getClass();
                obj = new Topic2(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
                break;
            case 18:
                obj = new LimitedTime(parcel.readLong());
                break;
            case 20:
                parcel.getClass();
                obj = new GenericDestination(parcel.readInt() != 0);
                break;
            case 22:
                parcel.getClass();
                obj = new ToolsLaunchInfo(parcel.readInt() != 0, ToolsAnalyticsItem.valueOf(parcel.readString()));
                break;
            case 23:
                parcel.getClass();
                // AppsFlyer referral data: url, then referrer, as AppsFlyerData writes them.
                obj = new AppsFlyerData(parcel.readString(), parcel.readString());
                break;
            case 26:
                parcel.getClass();
                obj = new DeepLinkInputData(parcel.readString(), parcel.readString());
                break;
            case 27:
                parcel.getClass();
                // DeepLinkInputData is flag-prefixed and inline. DeepLinkTarget is read with its
                // class name.
                obj = new DeepLinkOutput((parcel.readInt() == 0 ? null : DeepLinkInputData.CREATOR.createFromParcel(parcel)), (DeepLinkTarget) parcel.readParcelable(DeepLinkOutput.class.getClassLoader()));
                break;
            default:
                // The ParcelRecord of the other kinds, which no file names as a creator, stands in
                // DetachedParcelableCreator.
                throw new IllegalStateException("ParcelableCreator: no kind " + this.kind);
        }
        return obj;
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new Appointment[i];
            case 10:
                return new ConsentCheckbox[i];
            case 12:
                return new ConsentFeed[i];
            case 14:
                return new Topic2[i];
            case 18:
                return new LimitedTime[i];
            case 20:
                return new GenericDestination[i];
            case 22:
                return new ToolsLaunchInfo[i];
            case 23:
                return new AppsFlyerData[i];
            case 26:
                return new DeepLinkInputData[i];
            case 27:
                return new DeepLinkOutput[i];
            default:
                throw new IllegalStateException("ParcelableCreator: no kind " + this.kind);
        }
    }
}
