package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The reassuring content shown after a symptom is logged: its content id, its place in the
 * list, the text and an optional "read more" link.
 */
data class SymptomContent(
    val contentId: String,
    val sortOrder: Int,
    val content: String,
    val linkUrl: String?,
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SymptomContent> = ParcelCreator(25) as Parcelable.Creator<SymptomContent>
    }

    override fun describeContents(): Int = 0

    /** Written as contentId, sortOrder, content, linkUrl: the order CREATOR reads them back in. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeInt(sortOrder)
        parcel.writeString(content)
        parcel.writeString(linkUrl)
    }
}
