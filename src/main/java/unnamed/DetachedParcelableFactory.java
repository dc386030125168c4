/*
 * Reconstructs many model objects from an Android Parcel through one Parcelable.Creator, with the
 * kind chosen by the int passed to the constructor. createFromParcel switches on that kind and
 * reads values in the exact order the writer wrote them, using int flags for optional values, enum
 * names as strings, nested creators, Serializable values and, for some kinds, a JSON string that
 * is parsed back. newArray switches on the same kind to allocate a typed array. Values not listed
 * in either switch fall to the default kind.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kinds of ParcelableFactory that no Parcelable in the tree names as its CREATOR (their model classes are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedParcelableFactory implements Parcelable.Creator {
    /**
     * Fixed at construction; both methods switch on it, so each instance reads and allocates
     * exactly one kind.
     */
    public final int type;

    public DetachedParcelableFactory(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Starts null so that case 6 returns a DeepLink with no id when the presence flag is 0.
        Long l = null;
        Category readString;
        switch (this.type) {
            case 1:
                // The ChannelState constructor consumes its own values from the parcel.
                return new ChannelState(parcel);
            
            case 3:
                // A null string returns null. The fallback settings are built before parsing so
                // they are returned when the JSON is malformed; a successful parse returns the
                // parser's result instead.
                String readString2 = parcel.readString();
                Object adSettings = new AdSettings(new SharedHelper(5, false));
                if (readString2 != null) {
                    try {
                        return MixedTypeAdapter.parseAdSettings(new JSONObject(readString2));
                    }
                    catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                        return adSettings;
                    }
                }
                return null;
            case 2:
                Object obj = JsonCodec.EMPTY;
                // Same pattern as case 3: null yields null, malformed JSON yields the prebuilt
                // empty result, and valid JSON yields the codec's parse.
                String readString3 = parcel.readString();
                Object emptyJsonResult = new EmptyJsonResult(new ViewModelLazy(2));
                if (readString3 != null) {
                    try {
                        return JsonCodec.parse(new JSONObject(readString3));
                    }
                    catch (JSONException jSONException2) {
                        jSONException2.printStackTrace();
                        return emptyJsonResult;
                    }
                }
                return null;
            
            case 0:
                Counter counter = new Counter();
                // A single int is the whole payload.
                counter.count = parcel.readInt();
                return counter;
            case 4:
                // getClass throws NullPointerException on a null parcel before anything is read;
                // the other cases that start with it rely on the same check.
                parcel.getClass();
                Object readParcelable = parcel.readParcelable(AddBabyArgs.class.getClassLoader());
                Gender gender = null;
                // An optional enum travels as an int flag followed by its name; flag 0 leaves
                // gender null. The source name is read without a flag, so Enum.valueOf throws
                // NullPointerException for a null name and IllegalArgumentException for an unknown
                // one.
                if (parcel.readInt() != 0) {
                    gender = Gender.valueOf(parcel.readString());
                }
                return new AddBabyArgs((UserChild) readParcelable, gender, AddBabySource.valueOf(parcel.readString()));
            case 5:
                parcel.getClass();
                // Thirteen values are read in constructor order: a parcelable, four strings, an
                // optional Integer behind a flag, a string, four int-encoded booleans, a second
                // parcelable and a final boolean. Flag 1 followed by 42 gives num 42; flag 0
                // leaves it null and reads no value.
                Object readParcelable2 = parcel.readParcelable(AddressCaptureConfig.class.getClassLoader());
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                Integer num = null;
                if (parcel.readInt() != 0) {
                    num = Integer.valueOf(parcel.readInt());
                }
                String readString8 = parcel.readString();
                boolean z = parcel.readInt() != 0;
                boolean z2 = parcel.readInt() != 0;
                boolean z3 = parcel.readInt() != 0;
                boolean z4 = parcel.readInt() != 0;
                Object readParcelable3 = parcel.readParcelable(AddressCaptureConfig.class.getClassLoader());
                return new AddressCaptureConfig((Consent2) readParcelable2, readString4, readString5, readString6, readString7, num, readString8, z, z2, z3, z4, (Artwork) readParcelable3, parcel.readInt() != 0);
            case 6:
                parcel.getClass();
                // Flag 0 gives a null id; any other value means a long follows.
                if (parcel.readInt() != 0) {
                    l = Long.valueOf(parcel.readLong());
                }
                return new DeepLink(l);
            case 7:
                parcel.getClass();
                return new Registration((RegistrationMode) parcel.readParcelable(Registration.class.getClassLoader()));
            case 8:
                parcel.getClass();
                return new AddressData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 10:
                parcel.getClass();
                // readSerializable returns the Calendar written with writeSerializable; a value of
                // another class fails the cast with ClassCastException.
                return new AddEventNote(parcel.readString(), (Calendar) parcel.readSerializable(), parcel.readString(), parcel.readString());
            case 11:
                parcel.getClass();
                // A count precedes the list items, each read with AddEventSymptoms' class loader,
                // so a count of 0 yields an empty list. The string, Calendar and three strings
                // follow the list.
                int readInt = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt);
                for (int i = 0; i != readInt; i++) {
                    arrayList.add(parcel.readParcelable(AddEventSymptoms.class.getClassLoader()));
                }
                return new AddEventSymptoms(arrayList, parcel.readString(), (Calendar) parcel.readSerializable(), parcel.readString(), parcel.readString(), parcel.readString());
            case 12:
                parcel.getClass();
                return new ContentRef((EventPayload) parcel.readParcelable(ContentRef.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString());
            case 14:
                // The constructor reads its own part of the parcel first and the checked byte
                // comes after it, so this read must stay after construction; any nonzero byte
                // means checked.
                Toggleable toggleable = new Toggleable(parcel);
                toggleable.checked = (parcel.readByte() == 0) ? false : true;
                return toggleable;
            case 16:
                // A null string returns null and malformed JSON returns a track with null strings
                // and both flags false. Missing keys in valid JSON give empty strings and false,
                // so {"name":"English"} yields name English, an empty language and group id, and
                // false for both flags.
                String readString9 = parcel.readString();
                Object audioTrack = new AudioTrack(null, null, null, false, false);
                if (readString9 != null) {
                    try {
                        JSONObject jSONObject = new JSONObject(readString9);
                        String optString = jSONObject.optString("name");
                        String optString2 = jSONObject.optString("language");
                        String optString3 = jSONObject.optString("groupid");
                        boolean optBoolean = jSONObject.optBoolean("defaulttrack", false);
                        boolean optBoolean2 = jSONObject.optBoolean("autoselect", false);
                        return new AudioTrack(optString, optString2, optString3, optBoolean, optBoolean2);
                    }
                    catch (JSONException jSONException3) {
                        jSONException3.printStackTrace();
                        return audioTrack;
                    }
                }
                return null;
            case 18:
                parcel.getClass();
                // Each rank is optional behind an int flag and is read with BabyNameRank's
                // creator; the popularity type follows as an enum name.
                return new Popularity(parcel.readInt() == 0 ? null : BabyNameRank.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : BabyNameRank.CREATOR.createFromParcel(parcel), PopularityType.valueOf(parcel.readString()));
            case 19:
                parcel.getClass();
                // Two ints, in constructor order.
                return new BabyNameRank(parcel.readInt(), parcel.readInt());
            case 20:
                parcel.getClass();
                // The baby name is read inline by its creator with no presence flag, so the writer
                // must always write one; cases 21 and 22 use the same layout.
                BabyName babyName = BabyName.CREATOR.createFromParcel(parcel);
                return new Dislike(babyName);
            case 21:
                parcel.getClass();
                return new Favorite(BabyName.CREATOR.createFromParcel(parcel));
            case 22:
                parcel.getClass();
                return new Like(BabyName.CREATOR.createFromParcel(parcel));
            case 24:
                return new androidx.fragment.app.b(parcel);
            case 25:
                return new SavedState(parcel);
            case 26:
                // The defaults set first are replaced by the reads below for alpha, the three size
                // limits and visible. Values read with readSerializable can come back null, which
                // the Integer, Boolean and Locale fields accept; a value of another class fails
                // the cast. The sequence must match the writer exactly, including how plain ints,
                // strings and serializables interleave.
                Settings2 settings2 = new Settings2(0);
                settings2.alpha = 255;
                settings2.maxCount = -2;
                settings2.minWidth = -2;
                settings2.minHeight = -2;
                settings2.visible = Boolean.TRUE;
                settings2.visibility = parcel.readInt();
                settings2.backgroundColor = (Integer) parcel.readSerializable();
                settings2.textColor = (Integer) parcel.readSerializable();
                settings2.borderColor = (Integer) parcel.readSerializable();
                settings2.iconColor = (Integer) parcel.readSerializable();
                settings2.strokeColor = (Integer) parcel.readSerializable();
                settings2.fillColor = (Integer) parcel.readSerializable();
                settings2.rippleColor = (Integer) parcel.readSerializable();
                settings2.alpha = parcel.readInt();
                settings2.text = parcel.readString();
                settings2.maxCount = parcel.readInt();
                settings2.minWidth = parcel.readInt();
                settings2.minHeight = parcel.readInt();
                settings2.label = parcel.readString();
                settings2.description = parcel.readString();
                settings2.gravity = parcel.readInt();
                settings2.padding = (Integer) parcel.readSerializable();
                settings2.paddingLeft = (Integer) parcel.readSerializable();
                settings2.paddingTop = (Integer) parcel.readSerializable();
                settings2.paddingRight = (Integer) parcel.readSerializable();
                settings2.paddingBottom = (Integer) parcel.readSerializable();
                settings2.marginLeft = (Integer) parcel.readSerializable();
                settings2.marginTop = (Integer) parcel.readSerializable();
                settings2.marginEnd = (Integer) parcel.readSerializable();
                settings2.marginBottom = (Integer) parcel.readSerializable();
                settings2.marginRight = (Integer) parcel.readSerializable();
                settings2.visible = (Boolean) parcel.readSerializable();
                settings2.locale = (Locale) parcel.readSerializable();
                settings2.autoHide = (Boolean) parcel.readSerializable();
                settings2.dimension = (Integer) parcel.readSerializable();
                return settings2;
            case 28:
                // The three dates are read before the Created value, which is passed third
                DateOnly dateOnly = (DateOnly) parcel.readParcelable(DateOnly.class.getClassLoader());
                DateOnly dateOnly2 = (DateOnly) parcel.readParcelable(DateOnly.class.getClassLoader());
                DateOnly dateOnly3 = (DateOnly) parcel.readParcelable(DateOnly.class.getClassLoader());
                Created created = (Created) parcel.readParcelable(Created.class.getClassLoader());
                // The trailing int follows the Created value.
                int readInt2 = parcel.readInt();
                return new TripleRecord(dateOnly, dateOnly2, created, dateOnly3, readInt2);
            default:
                // Every type not listed above, such as 9 or 27, lands here and reads a long
                // followed by three strings.
                parcel.getClass();
                return new EditorialContent(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
        }
    }

    /**
     * Allocates an array for each kind, keyed by the same type values as createFromParcel; switch
     * case order does not matter, and the default again covers any unlisted type.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 1:
                return new ChannelState[i];
            case 3:
                return new AdSettings[i];
            case 2:
                return new EmptyJsonResult[i];
            case 0:
                return new Counter[i];
            case 4:
                return new AddBabyArgs[i];
            case 5:
                return new AddressCaptureConfig[i];
            case 6:
                return new DeepLink[i];
            case 7:
                return new Registration[i];
            case 8:
                return new AddressData[i];
            case 10:
                return new AddEventNote[i];
            case 11:
                return new AddEventSymptoms[i];
            case 12:
                return new ContentRef[i];
            case 14:
                return new Toggleable[i];
            case 16:
                return new AudioTrack[i];
            case 18:
                return new Popularity[i];
            case 19:
                return new BabyNameRank[i];
            case 20:
                return new Dislike[i];
            case 21:
                return new Favorite[i];
            case 22:
                return new Like[i];
            case 24:
                return new androidx.fragment.app.b[i];
            case 25:
                return new SavedState[i];
            case 26:
                return new Settings2[i];
            case 28:
                return new TripleRecord[i];
            default:
                return new EditorialContent[i];
        }
    }
}
