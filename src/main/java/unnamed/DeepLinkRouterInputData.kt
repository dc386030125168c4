/*
 * Parcelable value holding a deep link string and its optional referrer; equality, hashing and
 * toString cover both fields.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class DeepLinkRouterInputData(val deeplink: String, val referrer: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeepLinkRouterInputData) return false

        if (deeplink != other.deeplink) return false
        if (referrer != other.referrer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deeplink.hashCode()
        // A null referrer adds 0 to the hash, so two instances that differ only by a null referrer
        // and one hashing to 0 share a hash but are still unequal.
        result = 31 * result + (referrer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeepLinkRouterInputData(deeplink=$deeplink, referrer=$referrer)"
    }

    /**
     * Written deeplink first, then referrer, so the CREATOR must read them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deeplink)
        dest.writeString(referrer)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkRouterInputData> =
            ParcelableCreator<DeepLinkRouterInputData>(26)
    }
}
