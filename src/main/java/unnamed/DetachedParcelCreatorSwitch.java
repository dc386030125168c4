/*
 * Rebuilds many unrelated model objects from an Android Parcel through one Parcelable.Creator
 * whose behavior is picked by the integer type fixed at construction. createFromParcel switches on
 * that type and reads values in a fixed order that has to mirror the order the writer used, since
 * a Parcel carries no field names. Some kinds read plain values, some hand the parcel to a
 * parcel-taking constructor or a nested creator, and some read a JSON string and parse it back
 * into an object. newArray switches on the same type to allocate a typed array of the requested
 * size. Any type value not listed in the switches falls to the default kind.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kinds of ParcelCreatorSwitch that no Parcelable in the tree names as its CREATOR (their model classes are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedParcelCreatorSwitch implements Parcelable.Creator {
    /**
     * Selects which object kind this creator reads and allocates; it is set once in the
     * constructor and both methods switch on it, so one instance always produces one kind.
     */
    public final int type;

    public DetachedParcelCreatorSwitch(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcelIn) {
        // Each case reads values strictly in write order; reordering, adding or dropping a read
        // shifts every later read for that object and corrupts the result.
        switch (this.type) {
            case 0:
                // The getClass call throws NullPointerException when the parcel is null, so a null
                // parcel fails before any read; the other cases that begin with it rely on the
                // same check.
                parcelIn.getClass();
                // Each map is written as a count followed by that many key-then-value pairs, so a
                // count of 2 reads four strings. A negative count makes the LinkedHashMap
                // constructor throw IllegalArgumentException. LinkedHashMap keeps entries in the
                // order they were written, and a repeated key keeps the later value.
                int size = parcelIn.readInt();
                LinkedHashMap map = new LinkedHashMap(size);
                for (int index = 0; index != size; index++) {
                    map.put(parcelIn.readString(), parcelIn.readString());
                }
                int flagCount = parcelIn.readInt();
                LinkedHashMap linkedHashMap = new LinkedHashMap(flagCount);
                for (int flagIndex = 0; flagIndex != flagCount; flagIndex++) {
                    // Booleans travel as ints, so any nonzero value reads as true; a flag count of
                    // 1 followed by a key and the int 5 yields one entry mapped to true.
                    linkedHashMap.put(parcelIn.readString(), parcelIn.readInt() != 0);
                }
                return new FieldsState(map, linkedHashMap);
            case 1:
                parcelIn.getClass();
                // The int is read and discarded only to move past the slot the writer filled,
                // keeping the parcel position aligned; every parcel of this kind yields the same
                // shared instance.
                parcelIn.readInt();
                return EmptyResult.INSTANCE;
            case 2:
                parcelIn.getClass();
                // The nested parcelable is loaded with this class's loader, so its class has to be
                // reachable from that loader.
                return new ParcelableResult((ResultPayload) parcelIn.readParcelable(ParcelableResult.class.getClassLoader()));
            case 3:
                return new ParcelImpl(parcelIn);
            case 4:
                // Reads five ints into fields in a fixed order; case 5 reads the same order into
                // the library's ParcelableVolumeInfo, so both kinds accept the same written
                // layout.
                VolumeState volumeState = new VolumeState();
                volumeState.volumeType = parcelIn.readInt();
                volumeState.controlType = parcelIn.readInt();
                volumeState.maxVolume = parcelIn.readInt();
                volumeState.currentVolume = parcelIn.readInt();
                volumeState.audioStream = parcelIn.readInt();
                return volumeState;
            case 5:
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                parcelableVolumeInfo.volumeType = parcelIn.readInt();
                parcelableVolumeInfo.controlType = parcelIn.readInt();
                parcelableVolumeInfo.maxVolume = parcelIn.readInt();
                parcelableVolumeInfo.currentVolume = parcelIn.readInt();
                parcelableVolumeInfo.audioStream = parcelIn.readInt();
                return parcelableVolumeInfo;
            case 6:
                parcelIn.getClass();
                // The int is read before the string, matching the constructor's argument order.
                return new WeekState(parcelIn.readInt(), parcelIn.readString());
            case 8:
                return new PlaybackQueueItem(parcelIn);
            case 9:
                return new PlaybackStateCompat(parcelIn);
            case 10:
                return new PlaybackAction(parcelIn);
            case 12:
                // The JSON string is read first, then a PlaylistSource parcelable is read before
                // the branch, so the position advances either way. Only when that parcelable is
                // null is the string parsed; otherwise ErrorLog.fail is called and null is
                // returned. A JSONException is printed and also yields null.
                PlaylistItemJsonHelper playlistItemJsonHelperCreatePlaylistItemJsonHelper = DetachedAppUtils4.createPlaylistItemJsonHelper();
                String string2 = parcelIn.readString();
                TrackInfo trackInfoA = null;
                if (parcelIn.readParcelable(PlaylistSource.class.getClassLoader()) == null) {
                    try {
                        TrackInfo playlistItem = playlistItemJsonHelperCreatePlaylistItemJsonHelper.b(new JSONObject(string2));
                        TrackInfoBuilder trackInfoBuilder = new TrackInfoBuilder();
                        // Copies each parsed value into a fresh builder, pairing fields exactly as
                        // listed, before building the returned TrackInfo.
                        trackInfoBuilder.a = playlistItem.a;
                        trackInfoBuilder.b = playlistItem.b;
                        trackInfoBuilder.c = playlistItem.c;
                        trackInfoBuilder.d = playlistItem.d;
                        trackInfoBuilder.e = playlistItem.e;
                        trackInfoBuilder.f = playlistItem.f;
                        trackInfoBuilder.g = playlistItem.g;
                        trackInfoBuilder.h = playlistItem.h;
                        trackInfoBuilder.i = playlistItem.i;
                        trackInfoBuilder.j = playlistItem.j;
                        trackInfoBuilder.k = playlistItem.k;
                        trackInfoBuilder.p = playlistItem.n;
                        trackInfoBuilder.q = playlistItem.o;
                        trackInfoBuilder.r = playlistItem.r;
                        trackInfoBuilder.l = playlistItem.l;
                        trackInfoBuilder.m = playlistItem.m;
                        trackInfoBuilder.n = playlistItem.p;
                        trackInfoBuilder.o = playlistItem.q;
                        trackInfoA = new TrackInfo(trackInfoBuilder);
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                } else {
                    ErrorLog.fail();
                }
                return trackInfoA;
            case 11:
                // The config string is read before the typed list, matching write order; the list
                // is rebuilt with TrackInfo.CREATOR, the same kind case 12 produces.
                DetailsParser detailsParser = AdListenerHolder.getDetailsParser();
                String string = parcelIn.readString();
                ArrayList arrayListCreateTypedArrayList = parcelIn.createTypedArrayList(TrackInfo.CREATOR);
                ParcelableDetails parcelableDetailsParsePlayerConfig = null;
                try {
                    // If parsing throws, the exception is printed and the builder starts from a
                    // null config, so the playlist read above is still attached to whatever build
                    // returns.
                    parcelableDetailsParsePlayerConfig = detailsParser.parsePlayerConfig(new JSONObject(string));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DetailsBuilder detailsBuilder = new DetailsBuilder(parcelableDetailsParsePlayerConfig);
                detailsBuilder.playlist = arrayListCreateTypedArrayList;
                return detailsBuilder.build();
            case 13:
                parcelIn.getClass();
                return new ItemRecord(parcelIn.readLong(), parcelIn.readString(), parcelIn.readString(), parcelIn.readString(), parcelIn.readLong(), parcelIn.readInt());
            case 14:
                parcelIn.getClass();
                long longValue = parcelIn.readLong();
                String string3 = parcelIn.readString();
                String string4 = parcelIn.readString();
                String string5 = parcelIn.readString();
                // The records are preceded by their count; readInto returns the next index, and
                // the empty-bodied loop stops when that index equals the count, so a count of 0
                // reads nothing.
                int recordCount = parcelIn.readInt();
                ArrayList arrayList = new ArrayList(recordCount);
                for (int index = 0; index != recordCount; index = ParcelListReader.readInto(ItemRecord.CREATOR, parcelIn, arrayList, index, 1)) {
                }
                return new ItemListRecord(longValue, string3, string4, string5, arrayList);
            case 15:
                // A null string returns null without parsing. Missing numeric keys default to -1
                // and a missing label to an empty string, so {"bitrate":800} yields bitrate 800
                // with width, height, index and playlistPosition all -1. A malformed string
                // returns the StreamInfo built from an empty builder instead.
                String string6 = parcelIn.readString();
                StreamInfoBuilder streamInfoBuilder = new StreamInfoBuilder();
                StreamInfo defaultStreamInfo = new StreamInfo(streamInfoBuilder);
                StreamInfo streamInfoA = null;
                if (string6 != null) {
                    try {
                        JSONObject jSONObject = new JSONObject(string6);
                        String strOptString = jSONObject.optString("label");
                        int iOptInt = jSONObject.optInt("bitrate", -1);
                        int iOptInt2 = jSONObject.optInt("width", -1);
                        int iOptInt3 = jSONObject.optInt("height", -1);
                        int iOptInt4 = jSONObject.optInt("index", -1);
                        int iOptInt5 = jSONObject.optInt("playlistPosition", -1);
                        StreamInfoBuilder streamInfoBuilder2 = new StreamInfoBuilder();
                        streamInfoBuilder2.bitrate = iOptInt;
                        streamInfoBuilder2.height = iOptInt3;
                        streamInfoBuilder2.width = iOptInt2;
                        streamInfoBuilder2.index = iOptInt4;
                        streamInfoBuilder2.playlistPosition = iOptInt5;
                        streamInfoBuilder2.label = strOptString;
                        streamInfoA = new StreamInfo(streamInfoBuilder2);
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                        streamInfoA = defaultStreamInfo;
                    }
                }
                return streamInfoA;
            case 18:
                parcelIn.getClass();
                // The question is read before the answer, both with QuestionPage's class loader.
                return new QuestionPage((Question) parcelIn.readParcelable(QuestionPage.class.getClassLoader()), (Answer5) parcelIn.readParcelable(QuestionPage.class.getClassLoader()));
            case 20:
                // Both rating kinds read the int before the float.
                return new RatingValue(parcelIn.readInt(), parcelIn.readFloat());
            case 21:
                return new RatingCompat(parcelIn.readInt(), parcelIn.readFloat());
            case 23:
                parcelIn.getClass();
                return new WrappedRecord((CarouselItem) parcelIn.readParcelable(WrappedRecord.class.getClassLoader()));
            case 24:
                parcelIn.getClass();
                // The nested item comes before the long, matching the constructor.
                return new TimestampedRecord((CarouselItem) parcelIn.readParcelable(TimestampedRecord.class.getClassLoader()), parcelIn.readLong());
            case 25:
                String string7 = parcelIn.readString();
                // The fallback config is built before parsing so that a JSONException leaves it as
                // the returned value; a successful parse replaces it with the parser's result.
                ConfigDefaults configDefaults = new ConfigDefaults(15);
                ParsedConfig b = new ParsedConfig(configDefaults);
                try {
                    b = ConfigJsonParser.parse(null, new JSONObject(string7));
                } catch (JSONException e5) {
                    e5.printStackTrace();
                }
                return b;
            case 26:
                // Follows the SafeParcelable layout: validateObjectHeader returns this object's
                // end position, each field header carries its id and size, and unknown ids are
                // skipped. Only field 2 is kept as the bundle; if it is absent the holder gets
                // null, and if it repeats the last one wins. ensureAtEnd checks that reading
                // stopped exactly at the end position.
                int iValidateObjectHeader = SafeParcelReader.validateObjectHeader(parcelIn);
                Bundle bundleCreateBundle = null;
                while (parcelIn.dataPosition() < iValidateObjectHeader) {
                    int header = SafeParcelReader.readHeader(parcelIn);
                    if (SafeParcelReader.getFieldId(header) == 2) {
                        bundleCreateBundle = SafeParcelReader.createBundle(parcelIn, header);
                    } else {
                        SafeParcelReader.skipUnknownField(parcelIn, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcelIn, iValidateObjectHeader);
                return new BundleHolder(bundleCreateBundle);
            case 27:
                BinderHolder binderHolder = new BinderHolder();
                // A null binder leaves the callback null. When the binder lives in this process,
                // queryLocalInterface returns the local RemoteCallback and it is used directly;
                // otherwise the binder is wrapped in a MediaSessionProxy that keeps it as its
                // remote.
                IBinder strongBinder = parcelIn.readStrongBinder();
                int transactionId = CallbackStub.TRANSACTION_ID;
                RemoteCallback callback = null;
                if (strongBinder != null) {
                    IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface(RemoteCallback.DESCRIPTOR);
                    if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof RemoteCallback)) {
                        MediaSessionProxy proxy = new MediaSessionProxy();
                        callback = proxy;
                        proxy.remote = strongBinder;
                    } else {
                        callback = (RemoteCallback) iInterfaceQueryLocalInterface;
                    }
                }
                binderHolder.callback = callback;
                return binderHolder;
            default:
                // Every type not listed above lands here. Each of the three nested objects is
                // preceded by an int presence flag, where 0 means null and anything else means the
                // object follows; a final int gives the boolean, nonzero being true.
                parcelIn.getClass();
                return new TripleRecord((ToolsGuideDataArticles) (parcelIn.readInt() == 0 ? null : ToolsGuideDataArticles.CREATOR.createFromParcel(parcelIn)), (ToolsGuideDataArticles) (parcelIn.readInt() == 0 ? null : ToolsGuideDataArticles.CREATOR.createFromParcel(parcelIn)), (CommunitySection) (parcelIn.readInt() == 0 ? null : CommunitySection.CREATOR.createFromParcel(parcelIn)), parcelIn.readInt() != 0);
        }
    }

    /**
     * Allocates an array of the requested size for the kind chosen by type; the case order differs
     * from createFromParcel, but only the value-to-class mapping matters, and the default again
     * covers every unlisted type.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new FieldsState[size];
            case 1:
                return new EmptyResult[size];
            case 2:
                return new ParcelableResult[size];
            case 3:
                return new ParcelImpl[size];
            case 4:
                return new VolumeState[size];
            case 5:
                return new ParcelableVolumeInfo[size];
            case 6:
                return new WeekState[size];
            case 12:
                return new TrackInfo[size];
            case 8:
                return new PlaybackQueueItem[size];
            case 9:
                return new PlaybackStateCompat[size];
            case 10:
                return new PlaybackAction[size];
            case 11:
                return new ParcelableDetails[size];
            case 13:
                return new ItemRecord[size];
            case 14:
                return new ItemListRecord[size];
            case 15:
                return new StreamInfo[size];
            case 18:
                return new QuestionPage[size];
            case 20:
                return new RatingValue[size];
            case 21:
                return new RatingCompat[size];
            case 23:
                return new WrappedRecord[size];
            case 24:
                return new TimestampedRecord[size];
            case 25:
                return new ParsedConfig[size];
            case 26:
                return new BundleHolder[size];
            case 27:
                return new BinderHolder[size];
            default:
                return new TripleRecord[size];
        }
    }
}
