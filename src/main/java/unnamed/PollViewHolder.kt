package unnamed

import com.fenvetix.pregbaby.databinding.ViewPollVoteItemBinding
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.content.Context
import android.view.View
import com.fenvetix.pregnancytracker.R
import java.util.Locale
import kotlin.math.roundToInt

class PollViewHolder(
    view: View,
    val onResultsClick: FeedActionHandler,
    val onVoteClick: Function1<Any?, Any?>,
    voteButtonHandler: DispatchFunction6,
    onShowResultsClick: FeedActionHandler,
    onShowVoteClick: FeedActionHandler,
    val onAnswerClick: DispatchFunction6,
    val titleProvider: StringProvider
) : BaseViewHolder(view, null), ContentRenderer {
    val binding = PollModuleBinding.bind(view)
    val inflater = LayoutInflater.from(itemView.context)
    var elementDescription = ""

    init {
        // The span starts at 0 because the builder is empty, so LinkSpan in colorLink covers the
        // whole label text set in the layout.
        binding.showResults.text = with(itemView.context) {
            val text = binding.showResults.text
            val sb = SpannableStringBuilder()
            val start = sb.length
            sb.append(text)
            sb.setSpan(
                LinkSpan(this, ResourceColors.getColor(this, R.color.colorLink)),
                start,
                sb.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            SpannedString(sb)
        }

        // LinkMovementMethod is what lets clickable spans in these texts react to taps.
        binding.description.movementMethod = LinkMovementMethod.getInstance()
        binding.compliance.movementMethod = LinkMovementMethod.getInstance()
        binding.vote.setOnClickListener { voteButtonHandler(this, it) }
        binding.showResults.setOnClickListener { onShowResultsClick.onClick(it) }
        binding.showVote.setOnClickListener { onShowVoteClick.onClick(it) }
    }

    override fun getIdentifier(): String = "poll"
    override fun createImpression(): Impression = Impression(
        "poll",
        titleProvider() as String,
        "poll",
        elementDescription,
        null
    )

    override fun bindItem(item: ListItem5, position: Int) {
        val listItem = item as PollModuleItem
        val b = binding
        val data = listItem.poll
        val mode = listItem.pollType
        val c = itemView.context
        val poll = data.poll
        val selectedAnswerId = data.selectedAnswerId
        val votedAnswerId = data.votedAnswerId
        val isVoteInProgress = data.isVoteInProgress
        val answers = poll.answers

        b.title.text = poll.title
        // Kept for createItem, so the impression reports the most recently bound poll. Locale.US
        // keeps the formatting the same on every device locale.
        elementDescription =
            String.format(Locale.US, "poll_%s", poll.title.sanitizeName())

        // A null or empty description hides the view. Text is set only when it is non-null.
        poll.description.let { d ->
            b.description.visibility =
                if (d.isNullOrEmpty()) View.GONE else View.VISIBLE

            if (d != null) {
                b.description.text = linkifyWithHandler(
                    text = d,
                    onLinkClick = { context, url -> onLinkClick(context, url) })
                    .trim()
            }
        }

        b.compliance.text = ComplianceHelper.buildComplianceText(c, null)

        // Vote and results rows use different bindings. When the mode changes, old rows are
        // dropped so syncChildren rebuilds them with the right layout.
        if (b.root.getTag(R.id.view_tag_mode_bound) != mode) {
            b.root.setTag(R.id.view_tag_mode_bound, mode)
            b.content.removeAllViews()
        }

        when (mode) {
            PollPhase.Vote -> {
                b.vote.visibility = View.VISIBLE
                b.showResults.visibility = View.VISIBLE
                b.votesCount.visibility = View.GONE
                b.showVote.visibility = View.GONE
                // Voting is enabled only when the selection matches one of this poll's answers and
                // no vote is already running.
                b.vote.isEnabled = answers.any { it.id == selectedAnswerId } && !isVoteInProgress
                b.progress.visibility = if (isVoteInProgress) View.VISIBLE else View.GONE

                // Runs before the loop so there is one child per answer index.
                syncChildren(listItem, ::createPollQuestionItemView)

                answers.forEachIndexed { i, answer ->
                    val view = b.content.getChildAt(i) ?: return@forEachIndexed

                    // Holds the answer last bound to this row. It is null on a freshly created
                    // row.
                    val tag = view.getTag(R.id.view_tag_item_bound) as? Answer
                    // Rows without a ViewPollVoteItemBinding tag are skipped.
                    val binding = view.getTag(R.id.view_tag_binding) as? ViewPollVoteItemBinding ?: return@forEachIndexed
                    val radioButton = binding.root

                    // Always update the checked state because the selected item can change.
                    radioButton.isChecked = answer.id == selectedAnswerId

                    // Content is being bound to a view (either new or recycled).
                    if (tag != answer) {
                        view.setTag(R.id.view_tag_item_bound, answer)
                        radioButton.setOnClickListener { onAnswerClick(this, answer) }
                        radioButton.text = linkify(answer.text)
                    }
                }
            }

            PollPhase.Results -> {
                b.vote.visibility = View.GONE
                b.showResults.visibility = View.GONE
                b.votesCount.visibility = View.VISIBLE
                b.showVote.visibility = View.VISIBLE

                syncChildren(listItem, ::createPollAnswerItemView)
                // The same total feeds each row's percentage and the total-votes label.
                val totalVotes = answers.sumOf { it.votesCount }

                answers.forEachIndexed { i, answer ->
                    val view = b.content.getChildAt(i) ?: return@forEachIndexed

                    val tag = view.getTag(R.id.view_tag_item_bound) as? Answer
                    val itemBinding = view.getTag(R.id.view_tag_binding) as? VotesItemBinding ?: return@forEachIndexed

                    val answerText = itemBinding.answer
                    val progressView = itemBinding.votesPercentage
                    val votesText = itemBinding.votes

                    // For example, 3 votes out of a total of 12 passes 25f to percent.
                    val votesPct = percent(answer.votesCount.toFloat() / totalVotes * 100)
                    val votesStr = c.resources.getString(R.string.polls_percentage, votesPct)

                    // Strings shorter than four characters get leading spaces so the values line
                    // up. Longer strings are unchanged.
                    votesText.text = votesStr.padStart(4, ' ')
                    // Scaled by 1000, so a percent of 25 sets a progress of 25000.
                    progressView.progress = votesPct * 1000
                    progressView.setIndicatorColor(ResourceColors.getColor(c,
                        if (answer.id == votedAnswerId) R.color.colorPollAnswerProgressIndicatorVoted
                        else R.color.colorPollAnswerProgressIndicatorDefault
                    ))
                    // Text is relinkified only when a different answer lands on this row.
                    if (tag != answer) {
                        view.setTag(R.id.view_tag_item_bound, answer)
                        answerText.text = linkify(answer.text)
                    }

                    // The answer this user voted for is drawn in the primary colour and all others
                    // in the secondary colour.
                    val textColor = if (answer.id == votedAnswerId) R.color.colorOnBackground
                    else R.color.colorOnBackgroundSecondary
                    answerText.setTextColor(ResourceColors.getColor(c, textColor))
                    votesText.setTextColor(ResourceColors.getColor(c, textColor))
                }

                b.votesCount.text = c.getString(R.string.poll_total_vote, totalVotes)

                // A votedAnswerId of -1 means no vote has been cast yet, so the button offers
                // "vote" instead of "change vote".
                val res =
                    if (votedAnswerId == -1L) R.string.polls_vote else R.string.polls_change_vote

                b.showVote.text = with(c) {
                    val text = getString(res)
                    val sb = SpannableStringBuilder()
                    val start = sb.length
                    sb.append(text)
                    sb.setSpan(
                        LinkSpan(this, ResourceColors.getColor(this, R.color.colorLink)),
                        start,
                        sb.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    SpannedString(sb)
                }
            }
        }.run {} // Enforce exhaustive "when".
    }

    /** A link in the poll's texts: routed inside the app, or opened by whichever app views it. */
    private fun onLinkClick(context: Context, url: String) {
        DeepLinkUtils.openDeepLink(context, url)
    }

    /** An answer's text (HTML) with its links made tappable. */
    private fun linkify(text: String): CharSequence = text.linkifyWithHandler(::onLinkClick)

    /** The share in percent, rounded; 0 while no votes are counted. */
    private fun percent(share: Float): Int = if (share.isNaN()) 0 else share.roundToInt()

    /** A vote row: one radio button, its binding kept in its view_tag_binding tag. */
    private fun createPollQuestionItemView(): View {
        val itemBinding = ViewPollVoteItemBinding.inflate(inflater, binding.content, false)
        itemBinding.root.setTag(R.id.view_tag_binding, itemBinding)
        return itemBinding.root
    }

    /** A results row (view_poll_result_item), its binding kept in its view_tag_binding tag. */
    private fun createPollAnswerItemView(): View {
        val view = inflater.inflate(R.layout.view_poll_result_item, binding.content, false)
        view.setTag(R.id.view_tag_binding, VotesItemBinding.bind(view))
        return view
    }

    /**
     * Ensures that the view container holds the same number of child views as the number of answers in
     * [item]. If there are more child views than the number of answers the excess views are dropped from the
     * beginning of the view group. If there are less child views than the number of answers more child
     * views are appended at the end of the view group.
     */
    fun syncChildren(item: PollModuleItem, createView: () -> View) {
        val childCount = binding.content.childCount
        // For example, 5 children and 3 answers removes the children at index 0 twice.
        val diff = item.poll.poll.answers.size - childCount

        if (diff < 0) {
            // We have more views than we bind. Remove the difference.
            repeat(-diff) { binding.content.removeViewAt(0) }
        } else if (diff > 0) {
            // We have less views than we bind. Add the difference.
            repeat(diff) { binding.content.addView(createView()) }
        }
    }
}
