/*
 * List entry for a story poll question, keyed by its nested poll id.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class PollQuestionItem(val poll: StoryPollData) : ListItem5(null) {

    val pollId = poll.poll.pollId
    override val itemId: Any? get() = pollId

    override val layoutRes: Int get() = R.layout.view_holder_story_content_item_poll_question

    /**
     * Counts as the same item only when the other item is also a poll question with an equal poll.
     */
    override fun isSameItem(other: ListItem5): Boolean {
        return !(other !is PollQuestionItem || poll != other.poll)
    }
}
