package unnamed

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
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
) : FeedStory, Parcelable
