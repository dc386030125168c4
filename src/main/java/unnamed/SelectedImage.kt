package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One image of a stage's interactive image in one [skinTone]: its [url] and the text that
 * describes it to screen readers. The screen shows the one for the tone the user picked.
 */
data class SelectedImage(
    val skinTone: SkinTone,
    val url: String,
    val altText: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match ParcelCreator(2): the tone by name, then url and altText.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(skinTone.name)
        dest.writeString(url)
        dest.writeString(altText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedImage> = ParcelCreator(2) as Parcelable.Creator<SelectedImage>
    }
}
