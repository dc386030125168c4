package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollData.UiMode
import kotlin.math.roundToInt

/**
 * A poll story page's answers row (PollAnswerItem; ListDelegateAdapter's poll type builds it through
 * MultiCaseFunction kind 11): once the poll shows its results, one results row per answer (as the
 * home feed's PollViewHolder draws them: the answer, its share of the votes and a bar, the voted
 * answer in the primary colour); while the page asks for a vote the question's buttons take it and
 * this row stays empty.
 */
class StoryPollAnswerViewHolder(view: View) : BaseViewHolder(view, null) {
    private val content: LinearLayout = view.findViewById(R.id.content)
    private val inflater: LayoutInflater = LayoutInflater.from(view.context)

    override fun bindItem(item: ListItem5, position: Int) {
        val data = (item as PollAnswerItem).content
        val answers = if (data.uiMode == UiMode.Results) data.poll.answers else emptyList()
        // Drops rows from the start, or appends new ones, until there is one per answer.
        val diff = answers.size - content.childCount
        if (diff < 0) {
            repeat(-diff) { content.removeViewAt(0) }
        } else {
            repeat(diff) {
                val row = inflater.inflate(R.layout.view_poll_result_item, content, false)
                row.setTag(R.id.view_tag_binding, VotesItemBinding.bind(row))
                content.addView(row)
            }
        }
        val context = itemView.context
        val totalVotes = answers.sumOf { it.votesCount }
        answers.forEachIndexed { index, answer ->
            val row = content.getChildAt(index).getTag(R.id.view_tag_binding) as VotesItemBinding
            val share = answer.votesCount.toFloat() / totalVotes * 100
            val percent = if (share.isNaN()) 0 else share.roundToInt()
            row.answer.text = answer.text.linkifyWithHandler { c, url -> DeepLinkUtils.openDeepLink(c, url) }
            row.votes.text = context.resources.getString(R.string.polls_percentage, percent).padStart(4, ' ')
            row.votesPercentage.progress = percent * 1000
            val voted = answer.id == data.votedAnswerId
            row.votesPercentage.setIndicatorColor(ResourceColors.getColor(context,
                if (voted) R.color.colorPollAnswerProgressIndicatorVoted
                else R.color.colorPollAnswerProgressIndicatorDefault))
            val textColor = ResourceColors.getColor(context,
                if (voted) R.color.colorOnBackground else R.color.colorOnBackgroundSecondary)
            row.answer.setTextColor(textColor)
            row.votes.setTextColor(textColor)
        }
    }
}
