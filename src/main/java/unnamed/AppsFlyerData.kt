/*
 * Holds a URL and an optional referrer as ReferralData and makes them Parcelable, so the pair can
 * travel in intents and bundles; CREATOR, built from ParcelableCreator(23), rebuilds instances
 * from a parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

internal data class AppsFlyerData(val url: String, override val referrer: String?) : ReferralData, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes url before referrer, so whatever CREATOR uses must read the two strings back in this
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(referrer)
    }

    /**
     * The label is "AppsFlyer" rather than the class name.
     */
    override fun toString(): String {
        return "AppsFlyer(url=$url, referrer=$referrer)"
    }

    companion object {

        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<AppsFlyerData> = ParcelableCreator(23) as Parcelable.Creator<AppsFlyerData>
    }
}
