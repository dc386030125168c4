package unnamed

import android.os.Parcelable

/**
 * A story pack of the home feed or the discover tab (slides, a video, a poll or a quiz), with what
 * every kind has: its id and place in the feed, thumbnail and title, the stages it is shown in, its
 * categories, the weeks it is in rotation, whether the user has completed it, and where it is
 * placed.
 */
interface Story : Parcelable {
    val id: String
    val sortOrder: Int
    val thumbnail: StoryImageUrl
    val title: String
    val stages: List<String>
    val categories: List<ProductCarouselEvent>
    val rotationWeeks: List<Int>
    val isCompleted: Boolean
    val placement: StoriesSource
}
