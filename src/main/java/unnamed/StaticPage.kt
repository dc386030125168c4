package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The fixed first page of the welcome carousel (the test config's carousel staticPage: a short
 * and a long text, either may be missing). Parcelled inline inside [Carousel2], field by field.
 */
data class StaticPage(
    val shortText: String?,
    val longText: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(shortText)
        writeString(longText)
    }

    companion object CREATOR : Parcelable.Creator<StaticPage> {
        override fun createFromParcel(parcel: Parcel): StaticPage =
            StaticPage(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<StaticPage?> = arrayOfNulls(size)
    }
}
