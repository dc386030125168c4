/*
 * Immutable Parcelable value that copies keywords, prefix, mode, extras and limit from a
 * ParamsBuilder. Equality and hashing look only at the effective prefix and the keywords.
 * Parceling writes the whole object as one JSON string from JsonCodec. CREATOR comes from
 * ParcelableCreatorFactory with selector 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public final class EmptyJsonResult implements Parcelable {
    public final ArrayList keywords;
    public final String prefix;
    public final SearchMode mode;
    public final HashMap extras;
    public final Integer limit;
    public static final Parcelable.Creator<EmptyJsonResult> CREATOR;
    public static final SearchMode DEFAULT_MODE;

    static {
        DEFAULT_MODE = SearchMode.LINEAR;
        CREATOR = new ParcelableCreatorFactory(2);
    }

    public EmptyJsonResult(ParamsBuilder paramsBuilder) {
        this.keywords = (ArrayList)paramsBuilder.keywords;
        this.prefix = (String)paramsBuilder.prefix;
        this.mode = (SearchMode)paramsBuilder.mode;
        this.extras = (HashMap)paramsBuilder.extras;
        this.limit = (Integer)paramsBuilder.limit;
    }

    public final String getPrefix() {
        // A null prefix falls back to "pre", so hashCode and equals never see a null prefix.
        return this.prefix != null ? this.prefix : "pre";
    }

    @Override  // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if(object != null && object.getClass() == EmptyJsonResult.class) {
            EmptyJsonResult other = (EmptyJsonResult)object;
            // Prefixes compare by their effective values, so an object with a null prefix equals
            // one whose prefix is "pre". Mode, extras and limit take no part in equality.
            if((this.getPrefix() != null) && !this.getPrefix().equals(other.getPrefix())) {
                return false;
            }
            ArrayList otherKeywords = other.keywords;
            // Keywords must have equal counts, and each of this object's keywords must appear in
            // the other's list; order is ignored. For example, [a, b] equals [b, a], and [a, a]
            // also equals [a, b], since both are size 2 and "a" is found each time.
            if(this.keywords.size() != otherKeywords.size()) {
                return false;
            }
            for(Object keyword : this.keywords) {
                if(!otherKeywords.contains((String)keyword)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Keywords add only their count, matching the size and containment test in equals.
        return this.getPrefix().hashCode() * 31 + this.keywords.size();
    }

    @Override  // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the JSON text goes into the parcel, so the creator must rebuild the object from
        // that one string.
        dest.writeString(JsonCodec.toJson(this).toString());
    }
}
