/*
 * List row for a quiz page's title, bound to a fixed layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

internal class QuizPageTitleItem(val pageData: Title2) : ListItem5(null) {
    val layoutId: Int? = R.layout.view_holder_story_content_item_quiz_page_title

    override val layoutRes: Int = R.layout.view_holder_story_content_item_quiz_page_title

    override fun isSameItem(other: ListItem5): Boolean = other is QuizPageTitleItem && pageData == other.pageData

    /**
     * Payload is the layout id, identical for every instance.
     */
    override val payload: Any? get() = layoutId
}
