package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A parcelable box for one nullable Long (ParcelCreatorSwitch kind 28 reads it back): the value is
 * written with its own type tag, so null survives the round trip.
 */
class LongHolder : Parcelable {

    @JvmField
    var value: Long? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LongHolder> = ParcelCreatorSwitch(28) as Parcelable.Creator<LongHolder>
    }
}
