/*
 * Wraps one quiz page description as a list row with no child items. Rows count as the same when
 * their descriptions are equal, and the payload is the layout id.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class QuizPageDescriptionItem(
    val quizPage: Description
) : ListItem5(null) {

    /**
     * Every instance has this same value, so the payload never tells two rows apart. Only
     * isSameItem compares their content.
     */
    val payloadKey: Int = R.layout.view_holder_story_content_item_quiz_page_description

    override val layoutRes: Int get() {
        return R.layout.view_holder_story_content_item_quiz_page_description
    }

    override fun isSameItem(other: ListItem5): Boolean {
        if (other is QuizPageDescriptionItem) {
            return quizPage == other.quizPage
        }
        return false
    }

    override val payload: Any? get() {
        return payloadKey
    }

}
