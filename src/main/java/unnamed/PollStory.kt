package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A story entry that shows a poll.
 *
 * @property id unique id of the entry
 * @property thumbnail image displayed for the story
 * @property title of the story
 * @property stages in which the story is shown
 * @property categories of the story
 * @property rotationWeeks the weeks the story is part of rotation
 * @property isCompleted whether the story has been completed
 * @property placement where to display the story on UI
 * @property pollId id of poll
 */
@Parcelize
data class PollStory(
    override val id: String,
    override val sortOrder: Int,
    override val thumbnail: StoryImageUrl,
    override val title: String,
    override val stages: List<String>,
    override val categories: List<Category2>,
    override val rotationWeeks: List<Int>,
    override val isCompleted: Boolean,
    override val placement: StoriesSource,
    val pollId: Long,
    val readMore: StoryCta?
) : Story, Parcelable
