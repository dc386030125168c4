/*
 * Rebuilds objects from Android parcels for one of many model types, chosen by the kind number
 * given at construction. createFromParcel switches on that kind and either hands the parcel to the
 * type's own constructor or CREATOR, or reads the fields itself in the fixed order the writer
 * used. Any kind without a case is read as a FlagMap of string keys to booleans. Kinds 18 and 19
 * carry a JSON string and return a default object when it fails to parse. newArray maps the same
 * kind numbers to typed arrays of the same classes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$Token;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kinds of ParcelCreator2 that no Parcelable in the tree names as its CREATOR (their model classes are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedParcelCreator2 implements Parcelable.Creator {
    /**
     * Picks which type createFromParcel builds and newArray allocates, and is fixed once
     * constructed, so one instance serves one type. Any value without a case, such as 6 to 10, 23,
     * 27 or anything above 28, yields FlagMap in both methods.
     */
    public final int kind;

    public DetachedParcelCreator2(int kind) {
        this.kind = kind;
    }

    /**
     * Reads from the parcel's current position, and each case must consume exactly what its writer
     * produced. A read added, dropped or reordered here shifts every field after it.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                IntValueHolder holder = new IntValueHolder(parcel);
                // Reads the value after the constructor has consumed its own part of the parcel.
                holder.value = (Integer) parcel.readValue(IntValueHolder.class.getClassLoader());
                return holder;
            }
            case 1:
                // Java evaluates arguments left to right, so the four strings fill the
                // constructor's parameters in parcel order.
                return new MeasurementsData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 2:
                return new ParcelBacked(parcel);
            case 3:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 4:
                // Kind 4 hands the framework description to MediaDescriptionWrapper, while kind 5
                // below builds the compat object field by field.
                return MediaDescriptionWrapper.fromDescription(MediaDescription.CREATOR.createFromParcel(parcel));
            case 5: {
                // If this is null, all conversion is skipped and kind 5 returns null.
                Object source = MediaDescription.CREATOR.createFromParcel(parcel);
                MediaDescriptionCompat compat;
                if (source != null) {
                    MediaDescription description = (MediaDescription) source;
                    String mediaId = MediaDescriptionAccessor.getMediaId(description);
                    CharSequence title = MediaDescriptionAccessor.getTitle(description);
                    CharSequence subtitle = MediaDescriptionAccessor.getSubtitle(description);
                    CharSequence descriptionText = MediaDescriptionAccessor.getDescription(description);
                    Bitmap iconBitmap = MediaDescriptionAccessor.getIconBitmap(description);
                    Uri iconUri = MediaDescriptionAccessor.getIconUri(description);
                    Bundle rawExtras = MediaDescriptionAccessor.getExtras(description);
                    Bundle extras = rawExtras;
                    if (rawExtras != null) {
                        extras = BundleUtils.ensureClassLoader(rawExtras);
                    }

                    Uri mediaUri;
                    if (extras != null) {
                        // A URI stored under this key takes precedence over the one the framework
                        // description carries.
                        mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    } else {
                        mediaUri = null;
                    }

                    // The marker keys are stripped from the extras. If they were the only two
                    // entries, the extras become null.
                    if (mediaUri != null) {
                        // A bundle holding only the media URI and the null flag stood for no extras.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            // Example: extras holding the URI and one other key end up with only
                            // the other key. Removing the absent null flag changes nothing.
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }

                    Object resolvedMediaUri = mediaUri;
                    // Without a URI in the extras, the URI is taken from the framework description
                    // itself.
                    if (mediaUri == null) {
                        resolvedMediaUri = MediaUriResolver.getMediaUri(description);
                    }

                    // The extras passed here have already lost both marker keys, or are null.
                    compat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, (Uri) resolvedMediaUri);
                    // Keeps the framework description so it can be reused without rebuilding it.
                    compat.mDescriptionFwk = description;
                } else {
                    compat = null;
                }

                return compat;
            }
            case 11:
                return new ParcelBackedB(parcel);
            case 12:
                return new MediaMetadataCompat(parcel);
            case 13:
                return new ParcelBackedC(parcel);
            case 14:
                return new MediaSessionCompat$QueueItem(parcel);
            case 15: {
                ResultReceiverHolder holder = new ResultReceiverHolder();
                // The receiver comes from ResultReceiver's own CREATOR, which reads its part of
                // the parcel.
                holder.receiver = (ResultReceiver) ResultReceiver.CREATOR.createFromParcel(parcel);
                return holder;
            }
            case 16: {
                MediaSession.Token token = (MediaSession.Token) parcel.readParcelable((ClassLoader) null);
                // Throws NullPointerException when the parcel held no token.
                return new SessionTokenHolder(Objects.requireNonNull(token), null);
            }
            case 17: {
                Parcelable token = parcel.readParcelable((ClassLoader) null);
                // Unlike kind 16, the token is passed on without a null check.
                return new MediaSessionCompat$Token(token, null);
            }
            case 18: {
                String json = parcel.readString();
                // If the JSON fails to parse, the default built here is returned instead.
                AudioTrackInfo info = new AudioTrackInfo(new RemoteConfigData());
                try {
                    info = JsonParserA.parseAudioTrackInfo(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return info;
            }
            case 19: {
                String json = parcel.readString();
                // The default wrapper is returned only if the JSON fails to parse. Otherwise the
                // parsed wrapper replaces it.
                JsonWrapperB wrapper = new JsonWrapperB(new JsonSourceB());
                try {
                    wrapper = CoroutineLauncher.parseJsonWrapper(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return wrapper;
            }
            case 20:
                // The first int read becomes the first argument to Point.of, since arguments
                // evaluate left to right.
                return Point.of(parcel.readInt(), parcel.readInt());
            case 21: {
                ImageHolder holder = new ImageHolder();
                holder.index = parcel.readInt();
                // The index is read before the parcelable source, matching the writer's order.
                holder.source = (ImageSource3) parcel.readParcelable(ImageHolder.class.getClassLoader());
                return holder;
            }
            case 22: {
                IndexedHolder holder = new IndexedHolder(parcel);
                // The constructor reads its part first, and the index is the last int.
                holder.index = parcel.readInt();
                return holder;
            }
            case 24: {
                // Kinds 24, 25 and 28 share this prefix: id, order, two strings, an item list and
                // a consent list, each list preceded by its count. Only what follows the lists
                // differs.
                long id = parcel.readLong();
                int order = parcel.readInt();
                String name = parcel.readString();
                String label = parcel.readString();
                int itemCount = parcel.readInt();
                // A negative count makes the ArrayList constructor throw IllegalArgumentException
                // before any item is read.
                ArrayList items = new ArrayList(itemCount);
                for (int index = 0; index != itemCount; ++index) {
                    items.add(parcel.readParcelable(AlbumRecord.class.getClassLoader()));
                }

                int consentCount = parcel.readInt();
                ArrayList consents = new ArrayList(consentCount);
                // The next index is whatever addFromCreator returns, so the loop ends only when
                // that value equals consentCount exactly.
                for (int index = 0; index != consentCount; index = ParcelHelpers.addFromCreator(Consent.CREATOR, parcel, consents, index, 1)) {
                }

                String text = parcel.readString();
                // These three are read with Java serialization and may be null.
                Calendar firstDate = (Calendar) parcel.readSerializable();
                Calendar secondDate = (Calendar) parcel.readSerializable();
                Calendar thirdDate = (Calendar) parcel.readSerializable();
                return new AlbumRecord(id, order, name, label, items, consents, text, firstDate, secondDate, thirdDate);
            }
            case 25: {
                long id = parcel.readLong();
                int order = parcel.readInt();
                String name = parcel.readString();
                String label = parcel.readString();
                int itemCount = parcel.readInt();
                ArrayList items = new ArrayList(itemCount);
                for (int index = 0; index != itemCount; ++index) {
                    // Items here are read with DropDown's class loader, not AlbumRecord's.
                    items.add(parcel.readParcelable(DropDown.class.getClassLoader()));
                }

                int consentCount = parcel.readInt();
                ArrayList consents = new ArrayList(consentCount);
                for (int index = 0; index != consentCount; index = ParcelHelpers.addFromCreator(Consent.CREATOR, parcel, consents, index, 1)) {
                }

                String firstText = parcel.readString();
                String secondText = parcel.readString();
                int optionCount = parcel.readInt();
                ArrayList options = new ArrayList(optionCount);
                // Options come after the two strings, each read by Option.CREATOR.
                for (int index = 0; index != optionCount; index = ParcelHelpers.addFromCreator(Option.CREATOR, parcel, options, index, 1)) {
                }

                return new DropDown(id, order, name, label, items, consents, firstText, secondText, options);
            }
            case 26:
                // Read order is two strings, then an int.
                return new Option(parcel.readString(), parcel.readString(), parcel.readInt());
            case 28: {
                long id = parcel.readLong();
                int order = parcel.readInt();
                String name = parcel.readString();
                String label = parcel.readString();
                int itemCount = parcel.readInt();
                ArrayList items = new ArrayList(itemCount);
                for (int index = 0; index != itemCount; ++index) {
                    items.add(parcel.readParcelable(TextAreaField.class.getClassLoader()));
                }

                int consentCount = parcel.readInt();
                ArrayList consents = new ArrayList(consentCount);
                for (int index = 0; index != consentCount; index = ParcelHelpers.addFromCreator(Consent.CREATOR, parcel, consents, index, 1)) {
                }

                // Enum.valueOf throws IllegalArgumentException for a name with no matching
                // constant and NullPointerException for a null string.
                EpisodeType type = EpisodeType.valueOf(parcel.readString());
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                return new TextAreaField(id, order, name, label, items, consents, type, firstText, secondText);
            }
        }

        // The data is a count followed by key and flag pairs. LinkedHashMap keeps the parcel's
        // order, and a repeated key keeps its last value.
        int flagCount = parcel.readInt();

        // A negative count makes the LinkedHashMap constructor throw IllegalArgumentException.
        // Example: count 2, then "a" with 1 and "b" with 0, gives {a=true, b=false}. The key is
        // read before its int because put's arguments evaluate left to right.
        LinkedHashMap flags = new LinkedHashMap(flagCount);
        for (int index = 0; index != flagCount; ++index) {
            flags.put(parcel.readString(), parcel.readInt() != 0);
        }

        return new FlagMap(flags);
    }

    @Override
    public final Object[] newArray(int size) {
        // Kinds must line up with createFromParcel, and the fallback here is FlagMap as well.
        switch (this.kind) {
            case 0:
                return new IntValueHolder[size];
            case 1:
                return new MeasurementsData[size];
            case 2:
                return new ParcelBacked[size];
            case 3:
                return new MediaBrowserCompat$MediaItem[size];
            case 4:
                return new MediaDescriptionWrapper[size];
            case 5:
                return new MediaDescriptionCompat[size];
            case 11:
                return new ParcelBackedB[size];
            case 12:
                return new MediaMetadataCompat[size];
            case 13:
                return new ParcelBackedC[size];
            case 14:
                return new MediaSessionCompat$QueueItem[size];
            case 15:
                return new ResultReceiverHolder[size];
            case 16:
                return new SessionTokenHolder[size];
            case 17:
                return new MediaSessionCompat$Token[size];
            case 18:
                return new AudioTrackInfo[size];
            case 19:
                return new JsonWrapperB[size];
            case 20:
                return new Point[size];
            case 21:
                return new ImageHolder[size];
            case 22:
                return new IndexedHolder[size];
            case 24:
                return new AlbumRecord[size];
            case 25:
                return new DropDown[size];
            case 26:
                return new Option[size];
            case 28:
                return new TextAreaField[size];
        }
        // Reached by any kind without a case, which matches the FlagMap fallback in
        // createFromParcel.
        return new FlagMap[size];
    }
}
