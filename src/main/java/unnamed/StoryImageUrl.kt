package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * An image of a story pack or slide, as the stories feed sends it: its [url] and the text that
 * describes it to screen readers.
 */
data class StoryImageUrl(val url: String, val altText: String?) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: url, then altText.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(altText)
    }

    companion object CREATOR : Parcelable.Creator<StoryImageUrl> {
        override fun createFromParcel(parcel: Parcel): StoryImageUrl =
            StoryImageUrl(parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<StoryImageUrl?> = arrayOfNulls(size)
    }
}
