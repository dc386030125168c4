/*
 * List item for one checklist question. It uses the question's checklistId as its identity and a
 * fixed checklist layout. Its content matches only another QuestionChecklistItem whose question is
 * equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class QuestionChecklistItem(
    val question: ChecklistData
) : ListItem5(null) {
    val questionId: Int? = question.checklistId

    override val itemId: Any? get() {
        return questionId
    }

    override val layoutRes: Int get() {
        return R.layout.view_holder_question_checklist_view
    }

    override fun isSameContent(other: ListItem5): Boolean {
        if (other is QuestionChecklistItem) {
            val otherQuestion = other.question
            return question == otherQuestion
        }
        return false
    }
}
