/*
 * Carries a deep link and its referrer across a Parcel. writeToParcel writes both strings in a
 * fixed order for the shared creator to read back, and equality and hashing go by both fields,
 * either of which may be null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The deep link and its referrer, as handed to the router (extra
 * EXTRA.deepLinkRouterData.input).
 */
public final class DeepLinkInputData implements Parcelable {

    /**
     * Android finds the creator through this field by name, so it has to stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<DeepLinkInputData> CREATOR = new ParcelableCreator(26);

    public final String deeplink;
    public final String referrer;

    public DeepLinkInputData(String deeplink, String referrer) {
        this.deeplink = deeplink;
        this.referrer = referrer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Read back in this order by ParcelableCreator kind 26.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deeplink);
        dest.writeString(this.referrer);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeepLinkInputData)) return false;
        DeepLinkInputData that = (DeepLinkInputData) other;
        // Objects.equals treats two nulls as equal, so two instances with null referrers match
        // when their links match.
        return Objects.equals(this.deeplink, that.deeplink) && Objects.equals(this.referrer, that.referrer);
    }

    @Override
    public int hashCode() {
        // Hashing the same two fields keeps hashCode consistent with equals; a null field adds 0
        // to the hash.
        return Objects.hash(this.deeplink, this.referrer);
    }

    @Override
    public String toString() {
        return "DeepLinkInputData(deeplink=" + this.deeplink + ", referrer=" + this.referrer + ")";
    }
}
