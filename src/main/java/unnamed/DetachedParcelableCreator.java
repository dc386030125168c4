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
 * Kinds of ParcelableCreator that no Parcelable in the tree names as its CREATOR (their model classes are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public DetachedParcelableCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object obj;
        Integer requestedContentType;
        switch (this.kind) {
            case 1:
                parcel.getClass();
                obj = new NoteEntry(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readLong(), SyncState2.valueOf(parcel.readString()), parcel.readString());
                break;
            case 2:
                parcel.getClass();
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                long readLong = parcel.readLong();
                String readString3 = parcel.readString();
                long readLong2 = parcel.readLong();
                long readLong3 = parcel.readLong();
                long readLong4 = parcel.readLong();
                SyncState2 valueOf = SyncState2.valueOf(parcel.readString());
                String readString4 = parcel.readString();
                // The list is stored as a count followed by that many items. readParcelIntoList
                // returns the next index, so a count of 0 gives an empty list.
                int readInt = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt);
                int i = 0;
                while (i != readInt) {
                    i = HashHelper.readParcelIntoList(SymptomItem.CREATOR, parcel, arrayList, i, 1);
                }
                obj = new SymptomEntry(readString, readString2, readLong, readString3, readLong2, readLong3, readLong4, valueOf, readString4, arrayList);
                break;
            case 3:
                parcel.getClass();
                obj = new SymptomItem(parcel.readLong(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readInt(), Severity.valueOf(parcel.readString()), parcel.readString());
                break;
            case 4:
                // The fallback track is built before parsing and returned only when the JSON
                // string cannot be parsed.
                SideloadTrack sideloadTrack = new SideloadTrack(new ViewModelLazy(7, false));
                try {
                    obj = CaptionJsonHelper.c(new JSONObject(parcel.readString()));
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    obj = sideloadTrack;
                    break;
                }
            case 5:
                parcel.getClass();
                obj = new ClickableRegion(parcel.readString(), parcel.readInt(), parcel.readInt());
                break;
            case 6:
                parcel.getClass();
                String readString5 = parcel.readString();
                int readInt2 = parcel.readInt();
                ArrayList arrayList2 = new ArrayList(readInt2);
                int i2 = 0;
                while (i2 != readInt2) {
                    i2 = HashHelper.readParcelIntoList(ClickableRegion.CREATOR, parcel, arrayList2, i2, 1);
                }
                obj = new LegalLink(readString5, arrayList2);
                break;
            case 7:
                parcel.getClass();
                obj = new GroupMenu((GroupReference2) parcel.readParcelable(GroupMenu.class.getClassLoader()));
                break;
            case 8:
                parcel.getClass();
                // The stored int is read and discarded to keep the parcel position in step. The
                // result is always the shared INSTANCE.
                parcel.readInt();
                obj = ParcelableSingleton.INSTANCE;
                break;
            case 9:
                ArrayList groups = parcel.readArrayList(Group3.class.getClassLoader());
                int modeValue = parcel.readInt();
                GroupListMode defaultMode = GroupList.DEFAULT_MODE;
                // Only 1 selects SECONDARY_MODE. Any other value, including 2, gives DEFAULT_MODE.
                GroupListMode mode = modeValue != 2 && modeValue == 1 ? GroupList.SECONDARY_MODE : defaultMode;
                // A null list read from the parcel throws here.
                obj = new GroupList(Objects.requireNonNull(groups), mode);
                break;
            case 11:
                parcel.getClass();
                // Same field layout as ConsentCheckbox, with a Placement constant name added at
                // the end.
                obj = new Submission(parcel.readInt() != 0, parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), (LegalLink) parcel.readParcelable(Submission.class.getClassLoader()), parcel.readInt(), parcel.readInt() != 0, com.fenvetix.authentication.model.ConsentFeed.Consent.Submit.Placement.valueOf(parcel.readString()));
                break;
            case 13:
                parcel.getClass();
                String readString7 = parcel.readString();
                int readInt5 = parcel.readInt();
                ArrayList arrayList4 = new ArrayList(readInt5);
                int i4 = 0;
                while (i4 != readInt5) {
                    i4 = HashHelper.readParcelIntoList(Topic2.CREATOR, parcel, arrayList4, i4, 1);
                }
                obj = new ContentCollectionCategory(readString7, arrayList4);
                break;
            case 15:
                parcel.getClass();
                int readInt6 = parcel.readInt();
                ArrayList arrayList5 = new ArrayList(readInt6);
                for (int i5 = 0; i5 != readInt6; i5++) {
                    // readParcelable reads a class name before each element, unlike the inline
                    // CREATOR lists above.
                    arrayList5.add(parcel.readParcelable(TopicsCollection.class.getClassLoader()));
                }
                int readInt7 = parcel.readInt();
                // The set drops duplicates and keeps insertion order, so it can end up smaller
                // than readInt7.
                LinkedHashSet linkedHashSet = new LinkedHashSet(readInt7);
                for (int i6 = 0; i6 < readInt7; i6++) {
                    linkedHashSet.add(parcel.readParcelable(TopicsCollection.class.getClassLoader()));
                }
                obj = new TopicsCollection(arrayList5, linkedHashSet);
                break;
            case 16:
                parcel.getClass();
                String readString8 = parcel.readString();
                // Same presence-flag encoding as the nullable Integer in kind 12.
                if (parcel.readInt() == 0) {
                    requestedContentType = null;
                } else {
                    requestedContentType = parcel.readInt();
                }
                obj = new CardRequest(readString8, requestedContentType, parcel.readString(), (StageDay) parcel.readParcelable(CardRequest.class.getClassLoader()), parcel.readString(), parcel.readString());
                break;
            case 17:
                parcel.getClass();
                obj = new RecordItem(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt());
                break;
            case 19:
                obj = new TimeValue(parcel.readLong());
                break;
            case 21:
                parcel.getClass();
                obj = new ShareNavigationOptions(parcel.readInt() != 0);
                break;
            case 24:
                parcel.getClass();
                obj = new StringFlagArgs(parcel.readString(), parcel.readInt() != 0, parcel.readString());
                break;
            case 25:
                parcel.getClass();
                obj = new SailThruRedirect(parcel.readString(), parcel.readString());
                break;
            case 28:
                // The length prefix must equal the stored array length, or readByteArray throws. A
                // negative length fails when the array is allocated.
                byte[] bArr = new byte[parcel.readInt()];
                parcel.readByteArray(bArr);
                String readString9 = parcel.readString();
                BytePayload payload = new BytePayload();
                payload.label = readString9;
                payload.bytes = bArr;
                obj = payload;
                break;
            default:
                // Any kind not listed, including negative ones, reads a ParcelRecord.
                obj = new ParcelRecord(parcel);
                break;
        }
        return obj;
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 1:
                return new NoteEntry[i];
            case 2:
                return new SymptomEntry[i];
            case 3:
                return new SymptomItem[i];
            case 4:
                return new SideloadTrack[i];
            case 5:
                return new ClickableRegion[i];
            case 6:
                return new LegalLink[i];
            case 7:
                return new GroupMenu[i];
            case 8:
                return new ParcelableSingleton[i];
            case 9:
                return new GroupList[i];
            case 11:
                return new Submission[i];
            case 13:
                return new ContentCollectionCategory[i];
            case 15:
                return new TopicsCollection[i];
            case 16:
                return new CardRequest[i];
            case 17:
                return new RecordItem[i];
            case 19:
                return new TimeValue[i];
            case 21:
                return new ShareNavigationOptions[i];
            case 24:
                return new StringFlagArgs[i];
            case 25:
                return new SailThruRedirect[i];
            case 28:
                return new BytePayload[i];
            default:
                return new ParcelRecord[i];
        }
    }
}
