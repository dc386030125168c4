/*
 * Rebuilds model objects from a Parcel, choosing the type by kind; newArray uses the same kind to
 * make a typed array. Each branch reads values in a fixed order, which must match the order they
 * were written, because a Parcel stores no field names. Kinds 6 to 10, 23 and 27 have their own
 * branches. Any other kind falls through to a map of string keys to boolean flags.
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
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.support.v4.media.session.MediaSessionCompat.Token;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParcelCreator2 implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 6:
                // A boolean is stored as an int, where non-zero means true. SyncStatus.valueOf
                // throws if the name is null or unknown.
                return new Bumpie2(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readLong(), SyncStatus.valueOf(parcel.readString()), parcel.readInt());
            case 7:
                // Same layout as the kind 6 record up to the sync status; the last value is a
                // parcelable Milestone read with Memory2's class loader instead of an int.
                return new Memory2(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readLong(), SyncStatus.valueOf(parcel.readString()), (Milestone) parcel.readParcelable(Memory2.class.getClassLoader()));
            case 8:
                return new Month(parcel.readInt());
            case 9:
                // The int is read and dropped only to move the parcel position past it; the shared
                // singleton is returned instead of a new object.
                parcel.readInt();
                return EmptyRecordA.INSTANCE;
            case 10:
                parcel.readInt();
                return EmptyRecordB.INSTANCE;
            case 23: {
                long id = parcel.readLong();
                int order = parcel.readInt();
                String name = parcel.readString();
                String label = parcel.readString();
                int itemCount = parcel.readInt();
                // A negative count makes the ArrayList constructor throw IllegalArgumentException
                // before the loop runs; a count of zero skips the loop.
                ArrayList items = new ArrayList(itemCount);
                for (int index = 0; index != itemCount; ++index) {
                    items.add(parcel.readParcelable(CheckboxFormField.class.getClassLoader()));
                }

                int consentCount = parcel.readInt();
                ArrayList consents = new ArrayList(consentCount);
                // The loop body is empty: all reading happens in the update expression, whose
                // return value becomes the next index, and the loop ends when it equals
                // consentCount.
                for (int index = 0; index != consentCount; index = ParcelHelpers.addFromCreator(Consent.CREATOR, parcel, consents, index, 1)) {
                }

                // A non-zero int means true, so 0 gives false and 1 or -1 gives true.
                boolean checked = parcel.readInt() != 0;
                return new CheckboxFormField(id, order, name, label, items, consents, checked);
            }
            case 27: {
                long id = parcel.readLong();
                int order = parcel.readInt();
                String name = parcel.readString();
                String label = parcel.readString();
                int itemCount = parcel.readInt();
                ArrayList items = new ArrayList(itemCount);
                for (int index = 0; index != itemCount; ++index) {
                    items.add(parcel.readParcelable(EpisodeRecord.class.getClassLoader()));
                }

                int consentCount = parcel.readInt();
                ArrayList consents = new ArrayList(consentCount);
                for (int index = 0; index != consentCount; index = ParcelHelpers.addFromCreator(Consent.CREATOR, parcel, consents, index, 1)) {
                }

                // EpisodeType.valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for a null one.
                EpisodeType type = EpisodeType.valueOf(parcel.readString());
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                return new EpisodeRecord(id, order, name, label, items, consents, type, firstText, secondText);
            }
        }

        // Default layout: a count, then that many pairs of key string and int flag. For example,
        // 2, "a", 1, "b", 0 becomes {a=true, b=false}, in parcel order because the map is a
        // LinkedHashMap. A repeated key keeps its first position but takes the last value.
        int flagCount = parcel.readInt();

        LinkedHashMap flags = new LinkedHashMap(flagCount);
        for (int index = 0; index != flagCount; ++index) {
            flags.put(parcel.readString(), parcel.readInt() != 0);
        }

        return new FlagMap(flags);
    }

    @Override
    public final Object[] newArray(int size) {
        // Every kind except 6, 7, 8, 9, 10, 23 and 27 falls through to a FlagMap array.
        switch (this.kind) {
            case 6:
                return new Bumpie2[size];
            case 7:
                return new Memory2[size];
            case 8:
                return new Month[size];
            case 9:
                return new EmptyRecordA[size];
            case 10:
                return new EmptyRecordB[size];
            case 23:
                return new CheckboxFormField[size];
            case 27:
                return new EpisodeRecord[size];
        }
        return new FlagMap[size];
    }
}
