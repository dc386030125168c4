package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Named on/off flags carried as one parcelable (ParcelCreator2 reads it for its kinds without a
 * branch of their own): written as the count, then each name and its flag (1 or 0), in the map's
 * order.
 */
class FlagMap(@JvmField val flags: Map<String?, Boolean>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.flags.size)
        for ((name, on) in this.flags) {
            dest.writeString(name)
            dest.writeInt(if (on) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean = other is FlagMap && flags == other.flags

    override fun hashCode(): Int = flags.hashCode()

    override fun toString(): String = "FlagMap(flags=$flags)"

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FlagMap> = ParcelCreator2(29) as Parcelable.Creator<FlagMap>
    }
}
