package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The detail row of a poll story page (ListDelegateAdapter's poll type, after the question and the
 * answers): the poll's data. Every row of the same poll shares its id, as the question and answer
 * rows do.
 */
class StoryPollDetailItem(val content: StoryPollData) : ListItem5(null) {

    override val itemId: Any? get() = content.poll.pollId

    override val layoutRes: Int
        get() = R.layout.view_holder_story_content_item_poll_detail

    /** The same only when the wrapped poll data is equal, so any change in the poll rebinds. */
    override fun isSameItem(other: ListItem5): Boolean = other is StoryPollDetailItem && content == other.content
}
