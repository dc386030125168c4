/*
 * Parcelable pair of headline and description, rebuilt by the shared ParcelableCreators(28).
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Control(
    val headline: String,
    val description: String
): EmailCaptureData {

    /**
     * Headline is written before description, and the creator must read them back in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headline)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Control> = ParcelableCreators(28)
    }
}
