/*
 * A Parcelable ReferralData holding a required url and an optional referrer. writeToParcel writes
 * the url first and the referrer second, and CREATOR reads them back in that same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class SailThruRedirect(val url: String, override val referrer: String? ) : ReferralData {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(url)
        writeString(referrer)
    }


    companion object CREATOR : Parcelable.Creator<SailThruRedirect> {
        override fun createFromParcel(parcel: Parcel): SailThruRedirect {
            // The values must be read in the order they were written. The !! throws
            // NullPointerException if the parcel holds a null url.
            return SailThruRedirect(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SailThruRedirect?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
}
