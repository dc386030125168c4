/*
 * Shows one poll either as a votable list of radio answers or as a results list, driven by
 * DataStateListener callbacks from an AppStateViewModel shared through the host activity. onCreate
 * gets the view model and calls loadPoll, onViewCreated observes it for the view's lifetime, and
 * showContent rebuilds the answers in the content RadioGroup through bindAnswers. Each answer
 * view's id is its answer id, so the vote button sends the checked radio id as the answer. Errors
 * clear the answers and show a snackbar whose action retries loadPoll.
 */
package unnamed

import com.fenvetix.pregbaby.databinding.FragmentPollModuleBinding

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.ViewModelProvider

import com.fenvetix.pregnancytracker.R

class PollsModuleFragment : BaseFragment(), DataStateListener {

    /**
     * Set in onCreate and scoped to the host activity; stays null if no activity was attached
     * then, which turns loading, observing and voting into no-ops.
     */
    private var viewModel: AppStateViewModel? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks return early while it is null.
     */
    private var binding: FragmentPollModuleBinding? = null
    private val dismissListener = ReferenceReleaser(this, 3)
    /**
     * Last poll passed to showContent; the vote button does nothing until it is set.
     */
    var poll: Poll? = null

    override fun showEmptyState() {
        updateProgress(false)
    }
    override fun showLoading() {
        updateProgress(true)
    }

    override fun showContent(data: Any, completed: Boolean) {
        // Throws if the data is not PollData2.
        val pollData = data as PollData2
        updateProgress(false)

        val ui = binding ?: return

        val compliance = ui.compliance
        val bottomAction = ui.bottomAction
        val viewVote = ui.vote
        val description = ui.description
        val results = ui.showResults
        val votesCount = ui.votesCount
        val content = ui.content

        val poll = pollData.poll
            .also {
                this.poll = it
            }
        val vote = pollData.votedAnswerId

        ui.title.text = poll.title
        val answers = poll.answers
        description.text = poll.description?.linkifyWithHandler { _, _ -> }
        description.visibility = if (poll.description.isNullOrEmpty()) View.GONE else View.VISIBLE

        when (pollData.uiMode) {
            PollPhase.Vote -> {
                content.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END
                val inflater = content.inflater
                content.bindAnswers(
                    pollData,
                    { group -> inflater.inflate(R.layout.item_poll_answer_vote, group, true) },
                    this::bindVoteView
                )
                val id = vote
                // Checks the radio whose view id equals the voted answer id, because bindVoteView
                // uses answer ids as view ids; this also fires the checked listener that enables
                // the vote button.
                content.check(id.toInt())

                viewVote.visibility = View.VISIBLE
                votesCount.visibility = View.GONE
                bottomAction.visibility = View.VISIBLE
                results.visibility = View.GONE
                compliance.visibility = View.VISIBLE
            }
            PollPhase.Results -> {
                val context = ui.root.context
                content.showDividers = LinearLayout.SHOW_DIVIDER_NONE
                val inflater = content.inflater
                content.bindAnswers(
                    pollData,
                    { group -> inflater.inflate(R.layout.item_poll_answer_result, group, true) },
                    this::bindResultView
                )
                // Overrides the VISIBLE set by updateProgress(false) above, so updateProgress must
                // run first.
                viewVote.visibility = View.GONE
                votesCount.visibility = View.VISIBLE
                // Sums votes over all answers as a Long, e.g. answers with 3, 5 and 2 votes give a
                // total of 10.
                val totalVote = answers.fold(initial = 0L) { acc, answer -> acc + answer.votesCount }
                votesCount.text = context.getString(R.string.poll_total_vote, totalVote)

                bottomAction.visibility = View.GONE
                results.visibility = View.VISIBLE
                compliance.visibility = View.GONE

                // Offers "change vote" only when the voted answer belongs to this poll.
                val voteStatusRes: Int = if (answers.any { it.id == vote }) {
                    R.string.polls_change_vote
                } else {
                    R.string.polls_vote
                }

                val status = context.getString(voteStatusRes)
                // Shows the status string as a standalone link, styled like the show-results text
                // built in onCreateView.
                results.text = buildSpannedString {
                    inSpans(LinkSpan(context, ContextCompat.getColor(context, R.color.colorLinkStandalone))) {
                        append(status)
                    }
                }
            }
        }
    }

    override fun showError(message: String, cause: Throwable?) {
        updateProgress(false)
        Logger.e(TAG, cause) { message }
        val ui = binding ?: return
        // Removes stale answer views; vote is set INVISIBLE after updateProgress made it visible,
        // keeping its layout space.
        ui.content.removeAllViews()
        ui.vote.visibility = View.INVISIBLE
        ui.votesCount.visibility = View.GONE
        ui.bottomAction.visibility = View.GONE
        ui.showResults.visibility = View.GONE
        // -2: the snackbar stays until dismissed
        CustomSnackbar.make(null, ui.root, message, -2)
            .also {
                it.addCallback(dismissListener)
                // The retry action reloads the poll from the same fragment arguments.
                it.setAction(R.string.error_try_again, View.OnClickListener { loadPoll() })
                snackbar = it
                it.show()
            }
    }

    fun loadPoll() {
        // Returns silently when the argument is missing, no app state exists or the view model is
        // not set; the result arrives later through the observed DataStateListener callbacks.
        val pollId = arguments?.takeIf { it.containsKey(ARGS_POLL_ID) }?.getLong(ARGS_POLL_ID) ?: return
        val now = AppUtils5.getAppState() ?: return
        val babyId = now.legacyId

        Logger.e(TAG, null) { "Load poll: $pollId" }
        val viewModel = this@PollsModuleFragment.viewModel ?: return
        viewModel.loadPoll(babyId, pollId)
    }

    private inline val RadioGroup.inflater: LayoutInflater
        get() = LayoutInflater.from(context)


    /**
     * Attached to each answer view's tag; votesCount is narrowed from Long to Int.
     */
    private data class TagData(
        val votesCount: Int,
        val totalVotes: Long,
        val isVoted: Boolean
    )

    /**
     * While loading, vote becomes INVISIBLE rather than GONE, so the layout does not shift;
     * showContent and showError adjust these views after calling this.
     */
    fun updateProgress(show: Boolean) {
        binding?.run {
            progress.visibility = if (show) View.VISIBLE else View.GONE
            vote.visibility = if (show) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Sets the radio's id to the answer id, which checkedRadioButtonId later returns to the vote
     * click handler; here totalVotes holds only this answer's own count.
     */
    private fun bindVoteView(view: View, answer: Answer, poll: PollData2) {
        with(view as RadioButton) {
            setText(answer.text)
            id = answer.id.toInt()
            tag = TagData(
                votesCount = answer.votesCount.toInt(),
                totalVotes = answer.votesCount,
                isVoted = answer.id == poll.votedAnswerId
            )
        }
    }

    /**
     * Every result row's tag carries the poll-wide total, recomputed for each answer, e.g. 10 for
     * answers with 3, 5 and 2 votes.
     */
    private fun bindResultView(view: View, answer: Answer, poll: PollData2) {
        with(view as TextView) {
            val votes = answer.votesCount.toInt()
            id = answer.id.toInt()
            text = answer.text
            tag = TagData(
                votesCount = votes,
                totalVotes = poll.poll.answers.fold(initial = 0L) { acc, a -> acc + a.votesCount },
                isVoted = answer.id == poll.votedAnswerId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        // The fields were injected by BaseFragment.onCreate.
        val appComponent = App.appComponent
        val provider = PollViewModelFactory(application, appComponent.pollRepository())
        // Keyed on the activity, so fragments of the same activity share one view model instance.
        val viewModel = ViewModelProvider(activity, provider)[AppStateViewModel::class.java]
        this@PollsModuleFragment.viewModel = viewModel

        // Must follow the assignment above, since loadPoll returns early while viewModel is null.
        loadPoll()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        return FragmentPollModuleBinding.inflate(
            inflater,
            container,
            false
        ).also { binding = it }
            .run {
                description.movementMethod = LinkMovementMethod()
                // Vote is enabled only while a radio is checked; clearCheck reports -1 and
                // disables it.
                content.setOnCheckedChangeListener { _, checkedId ->
                    vote.isEnabled = checkedId > -1
                }
                vote.setOnClickListener {
                    // Needs both a poll from showContent and a checked radio, whose id is the
                    // answer id.
                    val poll = this@PollsModuleFragment.poll ?: return@setOnClickListener
                    val answerId = binding?.content?.checkedRadioButtonId ?: return@setOnClickListener
                    viewModel?.vote(poll.pollId, answerId.toLong())
                }
                bottomAction.setOnClickListener {
                    loadPoll()
                }
                showResults.text = showResults.text?.let { text ->
                    val context = root.context
                    buildSpannedString {
                        inSpans(LinkSpan(context, ContextCompat.getColor(context, R.color.colorLinkStandalone))) {
                            append(text)
                        }
                    }
                }
                showResults.setOnClickListener {
                    viewModel?.toggleResults()
                }
                compliance.movementMethod = LinkMovementMethod.getInstance()
                compliance.text = context?.run {
                    ComplianceHelper.buildComplianceText(this, null)
                }
                root
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes callbacks that arrive after the view is gone return early.
        binding = null
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val vm = viewModel ?: return
        // Observes with viewLifecycleOwner so callbacks stop when the view is destroyed; skipped
        // when there is no view model.
        vm.observe(
            this@PollsModuleFragment.viewLifecycleOwner,
            this@PollsModuleFragment,
            "PollsFragment"
        )
    }

    companion object {
        private const val TAG = "PollsModuleFragment"
        private const val ARGS_POLL_ID = "ARGS.poll_id"

        /**
         * Makes the group hold one child per answer and binds child i to answer i. The group's tag
         * stores the last uiMode, so the first call finds no match and rebuilds.
         */
        fun RadioGroup.bindAnswers(
            pollData: PollData2,
            addAnswerView: (RadioGroup) -> Unit,
            binder: (view: View, answer: Answer, poll: PollData2) -> Unit
        ) {
            val size = pollData.poll.answers.size
            // Existing child views are reused only when the mode did not change
            val sameMode = tag == pollData.uiMode
            tag = pollData.uiMode
            // Drops the previous selection before rebinding; in Vote mode the caller checks the
            // voted answer again afterwards.
            clearCheck()
            when {
                // Same mode reuses children, trimming from the end or appending, e.g. 4 children
                // for 3 answers removes only the last child.
                sameMode -> when {
                    childCount > size -> {
                        val abs = childCount - size
                        repeat(abs) {
                            removeViewAt(childCount - 1)
                        }
                    }
                    childCount < size -> {
                        val abs = size - childCount
                        repeat(abs) {
                            // addAnswerView must attach exactly one new child, as both inflaters
                            // here do by passing true to attach to the group.
                            addAnswerView(this)
                        }
                    }
                }
                else -> {
                    // A mode change swaps row layouts, so every old child is discarded.
                    removeAllViews()
                    repeat(size) {
                        addAnswerView(this)
                    }
                }
            }
            pollData.poll.answers.forEachIndexed { index, answer ->
                val view = getChildAt(index)
                binder.invoke(view, answer, pollData)
            }
        }

    }
}
