/*
 * A list item for one quiz question page; its layout id doubles as payload, and isSameItem matches
 * only another QuizQuestionItem with an equal question.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class QuizQuestionItem(@JvmField val question: QuestionPage) : ListItem5(null) {

    @JvmField
    val payloadLayoutId: Int? = R.layout.view_holder_story_content_item_quiz_page_question

    override val layoutRes: Int get() = R.layout.view_holder_story_content_item_quiz_page_question
    override val payload: Any? get() = payloadLayoutId

    override fun isSameItem(other: ListItem5): Boolean = (other as? QuizQuestionItem)?.question == question
}
