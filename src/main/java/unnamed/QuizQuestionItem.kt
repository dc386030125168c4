package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * List item for one quiz question. Two items are the same item when their questions are equal.
 */
class QuizQuestionItem(@JvmField val question: Question) : ListItem(null) {

    @JvmField
    val payloadLayoutId: Int? = R.layout.view_holder_story_content_item_quiz_page_question

    override fun getLayoutId(): Int = R.layout.view_holder_story_content_item_quiz_page_question
    /**
     * The layout id also serves as the payload.
     */
    override fun getPayload(): Any? = payloadLayoutId

    override fun isSameItem(other: ListItem): Boolean = (other as? QuizQuestionItem)?.question == question
}
