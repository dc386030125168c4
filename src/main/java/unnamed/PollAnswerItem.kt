package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * Poll answer list item for the given [content].
 */
class PollAnswerItem(val content: StoryPollData) : ListItem5(null) {

    /**
     * Every item for the same poll shares this id.
     */
    override val itemId = content.poll.pollId

    override val layoutRes: Int
        get() = R.layout.view_holder_story_content_item_poll_answer

    /**
     * Counts as the same only when the wrapped content is equal, so any change in poll data
     * rebinds.
     */
    override fun isSameItem(other: ListItem5) = other is PollAnswerItem && content == other.content
}
