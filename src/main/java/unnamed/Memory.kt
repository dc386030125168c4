/*
 * Parcelable memory value whose label is its section string, for a week or month number.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A memory for a week or month number, tagged with its Snowplow section.
 */
data class Memory(
    val weekOrMonth: Int,
    val snowplowInternalSection: String
) : ParcelableIdentity {

    override fun getLabel(): String = snowplowInternalSection

    override fun describeContents(): Int = 0

    /**
     * Writes weekOrMonth then the section; the reader behind CREATOR must read an Int and then a
     * String in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(weekOrMonth)
        dest.writeString(snowplowInternalSection)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Memory> =
            ParcelCreatorSwitch(7) as Parcelable.Creator<Memory>
    }
}
