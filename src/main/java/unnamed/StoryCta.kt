package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The "read more" link of a story pack or slide: the button [text] and the [url] it opens.
 */
data class StoryCta(val text: String, val url: String) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: text, then url.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<StoryCta> {
        override fun createFromParcel(parcel: Parcel): StoryCta =
            StoryCta(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<StoryCta?> = arrayOfNulls(size)
    }
}
