package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * What the interactive stage-details image screen shows (its "EXTRA.imageData"): the stage [day]
 * and the [timestamp] it was opened for, whether it is the baby's or the body's image ([type]),
 * the image in each skin tone ([images]), the hotspots on it ([hotspots]) and the mode the screen
 * starts in ([defaultMode], null for the screen's own default). Split from the 3-field [ImageData]
 * (an image's colour and urls), whose name the builder of this extra used.
 */
data class InteractiveImageData(
    val day: StageDay,
    val timestamp: Long,
    val type: BodyPart,
    val images: List<SelectedImage>,
    val hotspots: List<ActiveHotspot>,
    val defaultMode: ParcelableState?,
) : Parcelable {

    /** The body part the image shows; the same value as [type]. */
    val bodyPart: BodyPart get() = type

    override fun describeContents(): Int = 0

    /** The write order must match [CREATOR]: day, timestamp, type by name, images, hotspots, mode. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(day, flags)
        dest.writeLong(timestamp)
        dest.writeString(type.name)
        dest.writeTypedList(images)
        dest.writeTypedList(hotspots)
        dest.writeParcelable(defaultMode, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InteractiveImageData> = object : Parcelable.Creator<InteractiveImageData> {
            override fun createFromParcel(parcel: Parcel): InteractiveImageData = InteractiveImageData(
                parcel.readParcelable<StageDay>(StageDay::class.java.classLoader)!!,
                parcel.readLong(),
                BodyPart.valueOf(parcel.readString()!!),
                parcel.createTypedArrayList(SelectedImage.CREATOR) ?: emptyList(),
                parcel.createTypedArrayList(ActiveHotspot.CREATOR) ?: emptyList(),
                parcel.readParcelable(InteractiveImageData::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<InteractiveImageData?> = arrayOfNulls(size)
        }
    }
}
