package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A story pack that plays one video: [videoId] in the player [playerType], with an optional
 * "read more" link under it.
 */
data class VideoStory(
    override val id: String,
    override val sortOrder: Int,
    override val thumbnail: StoryImageUrl,
    override val title: String,
    override val stages: List<String>,
    override val categories: List<ProductCarouselEvent>,
    override val rotationWeeks: List<Int>,
    override val isCompleted: Boolean,
    override val placement: StoriesSource,
    val videoId: String,
    val playerType: ToolsArticleType,
    val readMore: StoryCta?,
) : Story {

    override fun describeContents(): Int = 0

    /**
     * The write order must match ParcelCreator(22): the lists are written as a count followed by
     * their items, the flag and the enums as an int and by name, and readMore behind a 0/1 flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(sortOrder)
        thumbnail.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeStringList(stages)
        dest.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(dest, flags)
        }
        dest.writeInt(rotationWeeks.size)
        for (week in rotationWeeks) {
            dest.writeInt(week)
        }
        dest.writeInt(if (isCompleted) 1 else 0)
        dest.writeString(placement.name)
        dest.writeString(videoId)
        dest.writeString(playerType.name)
        val cta = readMore
        if (cta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cta.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoStory> = ParcelCreator(22) as Parcelable.Creator<VideoStory>
    }
}
