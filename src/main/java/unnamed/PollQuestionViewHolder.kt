/*
 * Binds a poll's title and one answer button per answer, reusing buttons between binds. bindItem
 * removes every button when the item's UI mode changes, then resizes the answer layout to the
 * answer count. It rebinds only the buttons whose stored answer differs. Each button carries its
 * answer and binding in view tags, so later binds can skip unchanged ones.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollData.UiMode
import android.view.View
import android.view.ViewGroup
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton

/** A poll story's question page with its answer buttons (PollFunction's kind 0); a tap on an answer votes. */
class PollQuestionViewHolder(view: View, onAnswerClick: (Poll, Answer) -> Unit)
    : InflatingViewHolder<PollQuestionBinding>(view) {

    val onAnswerClick: (Poll, Answer) -> Unit = onAnswerClick

    override fun bindItem(item: ListItem5, position: Int) {
        with(item as PollQuestionItem) {
            with(binding) {
                with(poll) {
                    txtTitle.text = poll.title
                    with(uiMode) {
                        // The bound mode is kept in a tag on the root. A mode change removes every
                        // answer button, so all of them are recreated from fresh views.
                        if (binding.root.getTag(R.id.view_tag_mode_bound) as? UiMode != this) {
                            binding.root.setTag(R.id.view_tag_mode_bound, this)
                            binding.layAnswers.removeAllViews()
                        }
                        layAnswers.setupChildCount(poll.answers.size, ::createPollQuestionItemView)
                        poll.answers.forEachIndexed { index, answer ->
                            layAnswers.getChildAt(index)?.run {
                                // A button keeps its text and click listener when its tagged
                                // answer equals the new one; otherwise both are replaced.
                                val boundAnswer = getTag(R.id.view_tag_item_bound) as? Answer
                                val binding = getTag(R.id.view_tag_binding) as? StoryQuizAnswerBinding
                                binding?.let { itemBinding ->
                                    if (boundAnswer != answer) {
                                        setTag(R.id.view_tag_item_bound, answer)
                                        // The listener captures this poll and answer, which is why
                                        // it must be replaced whenever the tagged answer changes.
                                        itemBinding.root.setOnClickListener { onAnswerClick(poll, answer) }
                                        itemBinding.root.text = answer.text.linkifyWithHandler { context, url -> DeepLinkUtils.openDeepLink(context, url) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Throws if the binder returns null for the view.
     */
    override fun createBindingFunction(): (View) -> PollQuestionBinding = { PollQuestionBinder.bind(it)!! }

    /** An answer button (the story question page's answer layout), its binding kept in its view_tag_binding tag. */
    private fun createPollQuestionItemView(parent: ViewGroup): View {
        val button = inflater.inflate(R.layout.view_story_quiz_question_page_answer, parent, false) as MaterialButton
        button.setTag(R.id.view_tag_binding, StoryQuizAnswerBinding(button))
        return button
    }

    /** Drops children from the start, or appends new ones made by [createView], until there are [count]. */
    private fun ViewGroup.setupChildCount(count: Int, createView: (ViewGroup) -> View) {
        // With 3 children and 5 answers, diff is 2 and two buttons are appended at the end. With 5
        // children and 3 answers, the first two are removed and the rest shift down to index 0.
        val diff = count - childCount
        if (diff < 0) {
            repeat(-diff) { removeViewAt(0) }
        } else {
            repeat(diff) { addView(createView(this)) }
        }
    }
}
