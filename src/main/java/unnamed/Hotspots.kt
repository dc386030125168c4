/*
 * Parcelable state holding an optional ActiveHotspot; writeToParcel writes only that field, and
 * CREATOR comes from CreatorFactory given 2.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Hotspots(val activeHotspot: ActiveHotspot?) : ParcelableState {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(activeHotspot, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hotspots> = CreatorFactory(2)
    }
}
