/*
 * Copies one media item's fields from a builder, keeping at most five external metadata entries,
 * and writes the item to a Parcel as one serialized JSON string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class contains all data relevant to a single media item.
 */
public final class PlaylistItem implements Parcelable {

    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final List<SideloadTrack> h;
    public final List<SideloadTrack> i;
    public final List<String> j;
    public final String k;
    public final Map<String, String> n;

    public final ItemOptions o;

    public final Double l;

    public final Integer m;

    public final List<ExternalMetadata> r;

    public final ItemAttributes p;

    public final JSONObject q;

    public PlaylistItem(PlaylistItemBuilder builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
        this.f = builder.f;
        this.h = builder.h;
        this.i = builder.i;
        this.j = builder.j;
        this.k = builder.k;
        // Field names do not line up with the builder's: n takes builder.p, o takes builder.q, p
        // takes builder.n, and q takes builder.o.
        this.n = builder.p;
        this.g = builder.g;
        this.o = builder.q;
        this.l = builder.l;
        this.m = builder.m;
        // More than five external metadata entries are cut to the first five with a warning;
        // subList returns a view backed by the builder's list, not a copy.
        if (builder.r != null && builder.r.size() > 5) {
            Log.w("JWPlayer", "Only 5 External Metadata are allowed.  Ignoring any past the limit");
            this.r = builder.r.subList(0, 5);
        } else {
            this.r = builder.r;
        }

        this.p = builder.n;
        this.q = builder.o;
    }

    public final List<SideloadTrack> getCaptions() {
        // A missing caption list yields a new empty list on each call rather than null, so changes
        // made to it are not kept.
        return this.i != null ? this.i : new ArrayList<>();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The item travels as one JSON string followed by a null parcelable slot, and readers must
        // consume both in this order.
        dest.writeString(AppUtils4.instance().serialize(this).toString());
        dest.writeParcelable(
                null,
                flags
        );
    }

    public static final Creator<PlaylistItem> CREATOR = new DetachedParcelCreatorSwitch(12);
}
