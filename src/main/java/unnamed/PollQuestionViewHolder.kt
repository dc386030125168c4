package unnamed

import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollData.UiMode as PollTag
import android.view.View
import com.fenvetix.pregnancytracker.R

class PollQuestionViewHolder(view: View, onAnswerClick: (Poll, Answer) -> Unit)
    : InflatingViewHolder<PollQuestionBinding>(view) {

    val onAnswerClick: (Poll, Answer) -> Unit = onAnswerClick

    override fun bindItem(item: ListItem5, position: Int) {
        with(item as PollQuestionItem) {
            with(binding) {
                with(state) {
                    txtTitle.text = poll.title
                    with(mode) {
                        // A mode change clears all answer views, so none keep tags from the
                        // previous mode.
                        if (binding.root.getTag(R.id.view_tag_mode_bound) as? PollTag != this) {
                            binding.root.setTag(R.id.view_tag_mode_bound, this)
                            binding.layAnswers.removeAllViews()
                        }
                        // Matches the child count to the answer count before children are looked
                        // up by index.
                        layAnswers.setupChildCount(poll.answers.size, ::createPollQuestionItemView)
                        poll.answers.forEachIndexed { index, answer ->
                            layAnswers.getChildAt(index)?.run {
                                val boundAnswer = getTag(R.id.view_tag_item_bound) as? Answer
                                // Children with no stored binding are left unbound.
                                val binding = getTag(R.id.view_tag_binding) as? AnswerItemBinding
                                binding?.let { itemBinding ->
                                    if (boundAnswer != answer) {
                                        setTag(R.id.view_tag_item_bound, answer)
                                        itemBinding.root.setOnClickListener { onAnswerClick(poll, answer) }
                                        itemBinding.root.text = answer.text.linkify()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun bindingFactory(): (View) -> PollQuestionBinding = PollQuestionBinder

}
