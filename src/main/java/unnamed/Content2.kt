/*
 * Parcelable guide screen: a type, titles, a sort order and a list of articles.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Content2(
    val type: GuideType,
    val screenTitle: String,
    val subTitle: String,
    val sortOrder: Int,
    val articles: List<ToolsArticle>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the type's name, both titles, sortOrder, the article count and then each article in
     * list order; the reading side must follow this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(screenTitle)
        parcel.writeString(subTitle)
        parcel.writeInt(sortOrder)
        // The count comes first so the reader knows how many articles follow; an empty list writes
        // just 0.
        parcel.writeInt(articles.size)
        val iterator = articles.iterator()
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(parcel, flags)
        }
    }

    override fun toString(): String =
        "Content(type=$type, screenTitle=$screenTitle, subTitle=$subTitle, sortOrder=$sortOrder, articles=$articles)"

    companion object {
        @JvmField
        val CREATOR = EntityCreator<Content2>(0)
    }
}
