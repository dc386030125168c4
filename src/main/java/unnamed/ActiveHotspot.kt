package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A marker on the stage details' interactive image: its text and its place as fractions of the
 * image's width and height. The screen tags each marker view with it and keeps the selected one
 * in its mode (Hotspots).
 */
data class ActiveHotspot(
    val title: String,
    val fractionX: Float,
    val fractionY: Float
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ParcelCreator(1) reads the same three values back in this order.
        parcel.writeString(title)
        parcel.writeFloat(fractionX)
        parcel.writeFloat(fractionY)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ActiveHotspot> = ParcelCreator(1) as Parcelable.Creator<ActiveHotspot>
    }
}
