/*
 * Binds a quiz question into a poll card. It shows the question text, resizes the answers
 * container to one button per answer, then styles each button and routes its clicks to
 * onAnswerClick. Each button keeps its binding in a view tag, so reused rows are found without
 * inflating again.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetix.pregnancytracker.R

class PollAnswerViewHolder(
    itemView: View,
    val onAnswerClick: (Question, Answer5) -> Unit
) : BaseViewHolder(itemView, null) {
    private val binding: PollAnswerDetailItemBinding = PollAnswerDetailItemBinding.bind(itemView)

    init {
        // Clips the card's content to the outline of its background.
        with(itemView as ConstraintLayout) {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }
    }

    // Inflates one answer button and keeps its binding as the view's tag, as AnswersViewHolder does.
    private fun createAnswerView(parent: ViewGroup): View {
        val binding = AnswerButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setTag(R.id.view_tag_binding, binding)
        return binding.root
    }

    override fun bindItem(item: ListItem5, position: Int) {
        // Throws ClassCastException if the item is not a QuizQuestionItem.
        item as QuizQuestionItem
        binding.run {
            text.text = item.question.question.text

            // inflate more rows if needed
            val selectedAnswerDiff = item.question.question.answers.size - answers.childCount
            if (selectedAnswerDiff < 0) {
                for (i in 0 until -selectedAnswerDiff) {
                    answers.removeViewAt(0)
                }
            } else if (selectedAnswerDiff > 0) {
                for (i in 0 until selectedAnswerDiff) {
                    answers.addView(createAnswerView(answers))
                }
            }

            // The selected answer gets a 2dp stroke and the others 1dp. Each bind replaces the
            // click listener, so a reused button never reports an answer from an earlier item.
            for ((childIdx, answer) in item.question.question.answers.withIndex()) {
                answers.getChildAt(childIdx)?.let { view ->
                    val selected = answer == item.question.selectedAnswer
                    (view.getTag(R.id.view_tag_binding) as? AnswerButtonBinding)?.let { binding ->
                        binding.button.run {
                            strokeWidth = CommonUtils2.dpToPx(if (selected) 2 else 1, context)
                            text = answer.text
                            setOnClickListener {
                                onAnswerClick(item.question.question, answer)
                            }
                        }
                    }
                }
            }
        }
    }
}
