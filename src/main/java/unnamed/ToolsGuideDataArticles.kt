/*
 * Carries a guide screen's type, titles, description, display flags, tracking name and content
 * list so it can travel in a Parcel; CREATOR rebuilds it on the other side.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ToolsGuideDataArticles(
    val type: GuideType,
    val screenTitle: String?,
    val title: String,
    val description: String,
    val isDescriptionCollapsible: Boolean,
    val showListLanding: Boolean,
    val trackingPageName: String?,
    val content: List<Content2>,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order is the format and must match the reader used by CREATOR. The type goes by enum
     * name, booleans as 1 or 0, and content as a count followed by each item.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.type.name)
        parcel.writeString(this.screenTitle)
        parcel.writeString(this.title)
        parcel.writeString(this.description)
        parcel.writeInt(if (this.isDescriptionCollapsible) 1 else 0)
        parcel.writeInt(if (this.showListLanding) 1 else 0)
        parcel.writeString(this.trackingPageName)
        parcel.writeInt(this.content.size)
        this.content.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ToolsGuideDataArticles> = ToolsGuideCreator(1)
    }
}
