/*
 * Holds a consent feed's expiration, name, version, checkboxes and optional submission, and writes
 * them into a Parcel in a fixed order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ConsentFeed(
    val expirationInMonths: Int?,
    val name: String,
    val version: Int,
    val checkboxes: List<ConsentCheckbox>,
    val submit: Submission?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a 0/1 presence flag: a null expiration writes only 0,
        // while an expiration of 6 writes 1 and then 6.
        if (expirationInMonths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.expirationInMonths)
        }
        parcel.writeString(this.name)
        parcel.writeInt(this.version)
        // List size first, then each checkbox
        parcel.writeInt(checkboxes.size)
        for (checkbox in checkboxes) {
            checkbox.writeToParcel(parcel, flags)
        }
        if (submit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            submit.writeToParcel(parcel, flags)
        }
    }

    companion object {
        /**
         * Any creator that reads these parcels back must take the fields in the exact order
         * written above.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ConsentFeed> = ParcelableCreator(12) as Parcelable.Creator<ConsentFeed>
    }
}
