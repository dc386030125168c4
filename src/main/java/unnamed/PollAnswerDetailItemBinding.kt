package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R

/**
 * The views of a quiz question row (view_holder_story_content_item_quiz_page_question), as
 * PollAnswerViewHolder reads them: the question text and the layout holding one button per answer.
 */
class PollAnswerDetailItemBinding(
    private val rootView: ConstraintLayout,
    val answers: LinearLayout,
    val text: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /** Fails naming the first required view that is missing. */
        @JvmStatic
        fun bind(rootView: View): PollAnswerDetailItemBinding {
            var id = R.id.answers
            val answers = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
            if (answers != null) {
                id = R.id.text
                val text = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (text != null) {
                    return PollAnswerDetailItemBinding(rootView as ConstraintLayout, answers, text)
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
