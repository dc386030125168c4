/*
 * Shows one quiz answer page in a card. The constructor finds the answer list, description and
 * question text views, wraps them in a binding, and clips the root to its background outline.
 * bindItem sets the question text and makes the answer list hold one button per answer option. It
 * then fills each button and sets the description. Buttons are reused across binds, and each one
 * keeps its binding in a view tag that bindItem reads back.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetix.pregnancytracker.R

class AnswersViewHolder(view: View) : BaseViewHolder(view, null) {
    private val view: AnswersBinding

    init {
        // id follows each lookup in turn, so the exception names the first view that was not
        // found; each lookup runs only when the one before it succeeded.
        var id = R.id.answers
        val answers = ViewBindingUtils.findChildViewById(view, R.id.answers) as LinearLayout?
        var description: TextView? = null
        var text: TextView? = null
        if (answers != null) {
            id = R.id.description
            description = ViewBindingUtils.findChildViewById(view, R.id.description) as TextView?
            if (description != null) {
                id = R.id.text
                text = ViewBindingUtils.findChildViewById(view, R.id.text) as TextView?
            }
        }

        if (answers == null || description == null || text == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            throw NullPointerException()
        }

        val root = view as ConstraintLayout
        this.view = AnswersBinding(root, answers, description, text, 28)
        // Clipping to the background outline keeps the children drawn inside the background's
        // shape.
        root.outlineProvider = ViewOutlineProvider.BACKGROUND
        root.clipToOutline = true
    }

    // Inflates one answer button and keeps its binding as the view's tag.
    private fun createAnswerView(parent: ViewGroup): View {
        val binding = AnswerButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The tag lets bindItem get the binding back from a reused child without looking up its
        // views again.
        binding.root.setTag(R.id.view_tag_binding, binding)
        return binding.root
    }

    override fun bindItem(item: ListItem5, pos: Int) {
        val item = item as QuizPageAnswerItem
        val view = this.view
        val answersLayout = view.answers
        val answer = item.answer
        val question = answer.question
        view.text.text = question.text
        val childCount = answersLayout.childCount
        // Only the difference is added or removed, and the remaining children are reused: 5
        // buttons for 3 options gives delta -2 and removes two; 1 button for 4 options gives delta
        // 3 and adds three.
        val delta = question.answers.size - childCount
        if (delta < 0) {
            for (i in 0..<-delta) {
                answersLayout.removeViewAt(0)
            }
        } else if (delta > 0) {
            for (i in 0..<delta) {
                answersLayout.addView(
                    createAnswerView(
                        answersLayout
                    )
                )
            }
        }

        var index = 0
        for (option in question.answers) {
            val child = answersLayout.getChildAt(index++)
            if (child == null) {
                continue
            }

            val selected = option == answer.selectedAnswer
            (child.getTag(R.id.view_tag_binding) as? AnswerButtonBinding)?.let {
                it.button.text = option.text
                it.button.isEnabled = selected
            }
        }

        view.description.text = answer.answerDescription
    }
}
