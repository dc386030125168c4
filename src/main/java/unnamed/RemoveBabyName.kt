/*
 * An event that asks to remove one baby name. It parcels itself by delegating to the wrapped
 * BabyName and is recreated through a shared ParcelableFactory creator.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

public data class RemoveBabyName(override val babyName: BabyName) : BabyNameEvent {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the BabyName's fields with no extra header, so the parcel layout matches a
        // plain BabyName.
        babyName.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "Remove(babyName=$babyName)"
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RemoveBabyName> = ParcelableFactory(23) as Parcelable.Creator<RemoveBabyName>
    }
}
