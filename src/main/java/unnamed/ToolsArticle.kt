package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One article of a tools guide (feeding or sleep). [minAge] to [maxAge] is the range of age indexes
 * it covers (a negative minAge: none), which picks the start page; [sortOrder] orders it within its
 * content group.
 */
data class ToolsArticle(
    val type: ToolArticleType,
    val id: String,
    val title: String,
    val description: String?,
    val url: String,
    val imageUrl: String?,
    val isVideo: Boolean,
    val sortOrder: Int,
    val minAge: Int,
    val maxAge: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Written in the order ParcelCreator's ToolsArticle branch reads. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(url)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (isVideo) 1 else 0)
        parcel.writeInt(sortOrder)
        parcel.writeInt(minAge)
        parcel.writeInt(maxAge)
    }

    companion object {
        /** Any ParcelCreator kind outside 0 to 28 builds a ToolsArticle. */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<ToolsArticle> = ParcelCreator(29) as Parcelable.Creator<ToolsArticle>
    }
}
