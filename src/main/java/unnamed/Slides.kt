package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A story pack of image slides. [lastViewedSlideId] is where the user left it, or null.
 */
data class Slides(
    override val id: String,
    override val sortOrder: Int,
    override val thumbnail: ImageContent,
    override val title: String,
    override val stages: List<String>,
    override val categories: List<Category2>,
    override val rotationWeeks: List<Int>,
    override val isCompleted: Boolean,
    override val placement: StoriesSource,
    val slides: List<Slide2>,
    val lastViewedSlideId: String?
) : Story {

    override fun describeContents(): Int = 0

    /**
     * The write order must match ParcelCreator(20): the lists as a count followed by their items,
     * the flag as an int, the placement by name, and lastViewedSlideId after the slides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(sortOrder)
        thumbnail.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeStringList(stages)
        dest.writeInt(categories.size)
        for (category in categories) category.writeToParcel(dest, flags)
        dest.writeInt(rotationWeeks.size)
        for (week in rotationWeeks) dest.writeInt(week)
        dest.writeInt(if (isCompleted) 1 else 0)
        dest.writeString(placement.name)
        dest.writeInt(slides.size)
        for (slide in slides) slide.writeToParcel(dest, flags)
        dest.writeString(lastViewedSlideId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Slides> = ParcelCreator(20) as Parcelable.Creator<Slides>
    }
}
