/*
 * Wraps one quiz answer as a list item that matches another only when both answers are equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class QuizPageAnswerItem(val answer: Answer2) : ListItem5(null) {

    /**
     * The payload is the same layout id that layoutRes returns.
     */
    override val payload: Int? = R.layout.view_holder_story_content_item_quiz_page_answer

    override fun isSameItem(other: ListItem5): Boolean =
        other is QuizPageAnswerItem && answer == other.answer

    override val layoutRes: Int
        get() = R.layout.view_holder_story_content_item_quiz_page_answer
}
