package unnamed

import com.fenvetix.pregnancytracker.R

class PollQuestionItem(val poll: StoryPollData) : ListItem5(null) {

    val pollId = poll.poll.pollId
    override fun id(): Any? = pollId

    override fun layoutRes(): Int = R.layout.view_holder_story_content_item_poll_question

    /**
     * Equal only when the other item is a PollQuestionItem holding an equal poll.
     */
    override fun sameAs(other: ListItem5): Boolean {
        return !(other !is PollQuestionItem || poll != other.poll)
    }
}
