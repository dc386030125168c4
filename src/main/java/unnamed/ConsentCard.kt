/*
 * Parcelable consent card text: a required headline plus an optional call-to-action and text for
 * the state picker tooltip. The three values are written as strings in declaration order, and
 * CREATOR supplies the matching reader.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ConsentCard(
    val headline: String,
    val statePickerTooltipCta: String?,
    val statePickerTooltipText: String?
) : Parcelable
{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.headline)
        // Both tooltip fields may be null, which Parcel.writeString accepts, and they must be read
        // back in this same order.
        dest.writeString(this.statePickerTooltipCta)
        dest.writeString(this.statePickerTooltipText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsentCard> = EntityCreator(29)
    }
}
