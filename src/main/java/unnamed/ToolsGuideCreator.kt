package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The Parcelable.Creator of a tools guide's article list ([ToolsGuideDataArticles], kind 1). It reads
 * the fields in the order writeToParcel writes them: the content groups come after their count.
 */
class ToolsGuideCreator(private val kind: Int) : Parcelable.Creator<ToolsGuideDataArticles> {

    override fun createFromParcel(parcel: Parcel): ToolsGuideDataArticles {
        val type = GuideType.valueOf(parcel.readString()!!)
        val screenTitle = parcel.readString()
        val title = parcel.readString()!!
        val description = parcel.readString()!!
        val isDescriptionCollapsible = parcel.readInt() != 0
        val showListLanding = parcel.readInt() != 0
        val trackingPageName = parcel.readString()
        val size = parcel.readInt()
        val content = ArrayList<Content2>(size)
        repeat(size) { content.add(Content2.CREATOR.createFromParcel(parcel)) }
        return ToolsGuideDataArticles(
            type, screenTitle, title, description, isDescriptionCollapsible, showListLanding, trackingPageName, content,
        )
    }

    override fun newArray(size: Int): Array<ToolsGuideDataArticles?> = arrayOfNulls(size)
}
