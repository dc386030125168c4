/*
 * Parcelable holder for a single phase string, written alone and read back by a shared
 * EntityCreator.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class TrackingMetadata(val phase: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phase)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingMetadata> = EntityCreator(9)
    }
}
