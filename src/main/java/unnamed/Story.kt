package unnamed

import android.os.Parcelable
import com.fenvetix.pregbaby.api.model.VideoPlatform

/**
 * A story pack of the home feed or the discover tab ([Slides], a [Video], a poll or a quiz), with
 * what every kind has: its id and place in the feed, thumbnail and title, the stages it is shown
 * in, its categories, the weeks it is in rotation, whether the user has completed it, and where
 * it is placed.
 */
interface Story : Parcelable {
    val id: String
    val sortOrder: Int
    val thumbnail: ImageContent
    val title: String
    val stages: List<String>
    val categories: List<Category2>
    val rotationWeeks: List<Int>
    val isCompleted: Boolean
    val placement: StoriesSource
}

/**
 * This story marked completed or not; a slides story also takes [lastViewedSlideId], the slide it
 * was left at. Ads and the Discover promo have no completion and come back as they are.
 */
fun Story.withViewed(isCompleted: Boolean, lastViewedSlideId: String? = null): Story = when (this) {
    is Slides -> copy(isCompleted = isCompleted, lastViewedSlideId = lastViewedSlideId ?: this.lastViewedSlideId)
    is Video -> Video(id, sortOrder, thumbnail, title, stages, categories, rotationWeeks, isCompleted, placement, videoId, videoPlatform, readMore)
    is PollStory -> copy(isCompleted = isCompleted)
    is QuizStory -> copy(isCompleted = isCompleted)
    else -> this
}

/** The video story under the name some callers give it. */
typealias VideoStory = Video

/** A story's thumbnail under the name some callers give it. */
typealias StoryImageUrl = ImageContent

/** A story's "read more" link under the name some callers give it. */
typealias StoryCta = ReadMore

/** The player of a video story under the name some callers give it. */
typealias ToolsArticleType = VideoPlatform

/** The slides story under the name some callers give it. */
typealias Slideshow = Slides
