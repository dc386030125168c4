package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One of the welcome carousel's dynamic pages, as the welcome screen A/B test's JSON gives it
 * (title, image, its alt text and a description).
 */
data class DynamicPage(
    val title: String?,
    val imageUrl: String?,
    val altText: String?,
    val description: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(imageUrl)
        writeString(altText)
        writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<DynamicPage> {

        override fun createFromParcel(parcel: Parcel): DynamicPage =
            DynamicPage(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<DynamicPage?> = arrayOfNulls(size)
    }
}
