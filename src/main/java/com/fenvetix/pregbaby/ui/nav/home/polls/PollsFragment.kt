/*
 * Shows one poll and lets the member vote or view results. The poll id comes from the fragment
 * arguments; when that id is -1, the id comes from the first weekly poll card of the
 * activity-scoped CalendarViewModel. PollsViewModel is taken from the activity's
 * ViewModelProvider, and its uiState LiveData drives every render: Vote mode lists radio options
 * and Results mode lists animated percentage bars. User actions go back to the view model through
 * vote, showVoteUi and showPollResultsUi. The binding exists only between onCreateView and
 * onDestroyView, and every helper returns early when it is null.
 */
package com.fenvetix.pregbaby.ui.nav.home.polls

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RadioGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.Poll
import com.fenvetix.pregbaby.databinding.FragmentPollModuleBinding
import com.fenvetix.pregbaby.databinding.ViewPollResultItemBinding
import com.fenvetix.pregbaby.databinding.ViewPollVoteItemBinding
import com.fenvetix.pregbaby.ui.UiState
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModel
import com.fenvetix.pregbaby.ui.nav.home.HomeFragment
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollData
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollsViewModel
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollsViewModelFactory
import com.fenvetix.pregbaby.util.ColorUnderlineSpan
import com.fenvetix.pregbaby.util.SpanUtil
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlin.math.roundToInt

class PollsFragment : BaseFragment() {

    /**
     * Created in onAttach and cleared in onDetach; onCreateView falls back to the inflater's own
     * context when it is null.
     */
    private var themedContext: Context? = null
    private var binding: FragmentPollModuleBinding? = null
    private var viewModel: PollsViewModel? = null
    /**
     * Kept in the arguments bundle rather than a field, so it survives fragment recreation; the
     * setter does nothing when there are no arguments.
     */
    var cardId: String?
        get() = arguments?.getString(ARGS_CARD_ID)
        set(value) {
            arguments?.putString(ARGS_CARD_ID, value)
        }
    val isFullScreenMode: Boolean
        get() = arguments?.getBoolean(ARGS_FULL_SCREEN_MODE) ?: false
    private var snackbar: Snackbar? = null
    /**
     * Only one snackbar reference is tracked, and it is cleared through this callback on
     * dismissal.
     */
    private val dismissCallback = object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            if (snackbar == transientBottomBar) {
                // Only forget the reference when the dismissed snackbar is the current one.
                snackbar = null
            }
        }
    }
    /**
     * The poll most recently rendered; it stays null until the first Data state, and submitVote
     * and sendTapEvent do nothing while it is null.
     */
    var poll: Poll? = null

    @Inject
    lateinit var vmFactory: PollsViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        themedContext = ContextThemeWrapper(context, R.style.FenveTix_Theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity, injection and the view model are skipped, so every later viewModel
        // call is a no-op.
        val owner = activity ?: return
        PregBabyApplication.getDaggerComponent().inject(this)
        // The activity is the owner, so every PollsFragment in the same activity gets the same
        // PollsViewModel instance and the same uiState.
        viewModel = ViewModelProvider(owner, vmFactory).get(PollsViewModel::class.java)
        // Loading starts before any view exists; the result is delivered later through the uiState
        // observer registered in onViewCreated.
        resolvePollId()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = this.themedContext ?: inflater.context
        val themedInflater = inflater.cloneInContext(context)

        val binding = FragmentPollModuleBinding.inflate(themedInflater, container, false)
        this.binding = binding
        // Lets the URL spans built in renderPoll respond to taps.
        binding.description.movementMethod = LinkMovementMethod()
        // Keeps the vote button disabled until an answer is checked; clearCheck in renderAnswers
        // passes through here and disables it again.
        binding.content.setOnCheckedChangeListener { _, checkedId ->
            binding.vote.isEnabled = checkedId != View.NO_ID
        }
        binding.vote.setOnClickListener {
            submitVote()
        }
        binding.bottomAction.setOnClickListener {
            onVoteClicked()
        }
        // The underline is applied once, to the text set in the layout.
        binding.showResults.text = binding.showResults.text?.let { underlineText(it) }
        binding.showResults.setOnClickListener {
            onSeeResultsClicked()
        }
        binding.divider.isVisible = !isFullScreenMode
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so no state is delivered after onDestroyView has cleared
        // the binding.
        viewModel?.uiState?.observe(viewLifecycleOwner) { state ->
            handleUiState(state)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onDetach() {
        super.onDetach()
        this.themedContext = null
    }

    private fun setLoading(isLoading: Boolean) {
        val binding = binding ?: return
        binding.progress.isVisible = isLoading
        // isInvisible keeps the button's space in the layout, so the card does not change height
        // while the progress indicator is shown.
        binding.vote.isInvisible = isLoading
    }

    /**
     * Wraps the whole text in a ColorUnderlineSpan with the link color and returns an immutable
     * copy; when detached from a context, the text is returned unchanged.
     */
    private fun underlineText(text: CharSequence): CharSequence {
        val context = context ?: return text
        val span = ColorUnderlineSpan(context, ContextCompat.getColor(context, R.color.colorLink))
        val builder = SpannableStringBuilder()
        val start = builder.length
        builder.append(text)
        // The builder starts empty, so start is 0 and the span covers the full appended text.
        builder.setSpan(span, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(builder)
    }

    private fun handleUiState(state: UiState<PollData>) {
        when (state) {
            is UiState.Initial -> {
                setLoading(false)
                // Initial hides the whole card until data arrives.
                binding?.root?.isVisible = false
            }
            is UiState.Loading -> {
                setLoading(true)
            }
            is UiState.Error -> {
                setLoading(false)
                // showError decides whether the card stays visible.
                showError(state.message, state.cause)
            }
            is UiState.Data -> {
                setLoading(false)
                binding?.root?.isVisible = true
                renderPoll(state.data)
            }
        }
    }

    private fun bindVoteView(view: View, answer: Poll.Answer, data: PollData) {
        val binding = ViewPollVoteItemBinding.bind(view)
        // The radio button id is the answer id, so checkedRadioButtonId in submitVote maps
        // straight back to the chosen answer.
        binding.root.id = answer.id.toInt()
        binding.root.text = SpanUtil.fromHtml(answer.text)
    }

    private fun bindResultView(view: View, answer: Poll.Answer, data: PollData) {
        // The total is clamped to Int before dividing; for example, answers with 30 and 10 votes
        // give a total of 40, so the second shows 10/40*100 = 25. A total of zero shows 0 and
        // avoids dividing by zero.
        val maxVotes = data.poll.answers.sumOf { it.votesCount }.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        val votes = answer.votesCount.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
        val percentage = if (maxVotes == 0) 0 else (votes.toFloat() / maxVotes * 100).roundToInt()
        val colorRes = if (answer.id == data.votedAnswerId) {
            R.color.poll_answer_progress_indicator_color_voted
        } else {
            R.color.poll_answer_progress_indicator_color_default
        }
        val color = ContextCompat.getColor(view.context, colorRes)

        val binding = ViewPollResultItemBinding.bind(view)
        binding.answer.text = SpanUtil.fromHtml(answer.text)
        binding.votes.text = view.resources.getString(R.string.polls_percentage, percentage)
        binding.votesPercentage.setIndicatorColor(color)
        // The animation starts from the indicator's current progress, so a reused row slides from
        // its old value to the new one; 25 percent animates to 25000.
        ObjectAnimator.ofInt(binding.votesPercentage, "progress", binding.votesPercentage.progress, percentage * 1000).apply {
            interpolator = DecelerateInterpolator()
        }.start()
    }

    private fun renderPoll(pollData: PollData) {
        val binding = binding ?: return
        val context = binding.root.context
        poll = pollData.poll
        binding.title.text = pollData.poll.title
        binding.description.text = pollData.poll.description?.let {
            val parsedText = SpanUtil.fromHtml(it)
            // Parsed HTML has its URLSpans replaced by spans from a LinkSpanConverter built with
            // the base_endpoint string.
            SpanUtil.replaceAll(parsedText, URLSpan::class.java, SpanUtil.LinkSpanConverter(
                context.getString(R.string.base_endpoint)))
        }
        // Hidden for both a null and an empty description.
        binding.description.isVisible = !pollData.poll.description.isNullOrEmpty()
        when (pollData.uiMode) {
            PollData.UiMode.Vote -> {
                binding.content.showDividers = RadioGroup.SHOW_DIVIDER_MIDDLE or RadioGroup.SHOW_DIVIDER_END
                populateVoteOptions(binding.content, pollData)
                // Runs after renderAnswers, so the child carrying the voted answer's id already
                // exists when it is checked.
                binding.content.check(pollData.votedAnswerId.toInt())
                binding.vote.isVisible = true
                binding.votesCount.isGone = true
                binding.showResults.isVisible = true
                binding.bottomAction.isGone = true
            }
            PollData.UiMode.Results -> {
                // Results rows are not selectable options, so the dividers used in Vote mode are
                // turned off.
                binding.content.showDividers = RadioGroup.SHOW_DIVIDER_NONE
                populateResultOptions(binding.content, pollData)
                binding.vote.isGone = true
                binding.votesCount.isVisible = true
                val maxVotes = pollData.poll.answers.sumOf { it.votesCount }
                binding.votesCount.text = context.getString(R.string.poll_total_vote, maxVotes)
                binding.showResults.isGone = true
                binding.bottomAction.isVisible = true
                // The label reads as changing a vote only when votedAnswerId matches one of this
                // poll's answers.
                val bottomActionTextRes = if (pollData.poll.answers.any { it.id == pollData.votedAnswerId }) {
                    R.string.polls_change_vote
                } else {
                    R.string.polls_vote
                }
                val bottomActionText = context.getString(bottomActionTextRes)
                binding.bottomAction.text = underlineText(bottomActionText)
            }
            else -> {
            }
        }
    }

    private fun populateResultOptions(group: RadioGroup, pollData: PollData) {
        val inflater = LayoutInflater.from(group.context)
        renderAnswers(
            group,
            pollData,
            { parent -> ViewPollResultItemBinding.inflate(inflater, parent, true) },
            this::bindResultView
        )
    }

    private fun populateVoteOptions(group: RadioGroup, pollData: PollData) {
        val inflater = LayoutInflater.from(group.context)
        renderAnswers(
            group,
            pollData,
            { parent -> ViewPollVoteItemBinding.inflate(inflater, parent, true) },
            this::bindVoteView
        )
    }

    /**
     * Fills the group with one child per answer, using createView to inflate rows and bindView to
     * fill them by index. The tag stores the last mode, because Vote and Results rows use
     * different layouts and cannot be reused across modes.
     */
    private fun renderAnswers(
        group: RadioGroup,
        pollData: PollData,
        createView: (ViewGroup) -> Unit,
        bindView: (View, Poll.Answer, PollData) -> Unit
    ) {
        val answersCount = pollData.poll.answers.count()
        val sameMode = group.tag == pollData.uiMode
        group.tag = pollData.uiMode
        // Clears the old selection before ids are reassigned, so a stale id does not stay checked.
        group.clearCheck()

        // When the mode is unchanged, existing children are reused and only the difference in
        // count is added or removed; otherwise all children are rebuilt.
        if (sameMode) {
            val childrenCount = group.childCount
            if (childrenCount > answersCount) {
                val countToRemove = childrenCount - answersCount
                repeat(countToRemove) {
                    // Removes from the end; for example, 5 existing rows and 3 answers remove the
                    // last 2 and rebind the first 3.
                    group.removeViewAt(group.childCount - 1)
                }
            } else if (childrenCount < answersCount) {
                val countToAdd = answersCount - childrenCount
                repeat(countToAdd) {
                    createView(group)
                }
            }
        } else {
            group.removeAllViews()
            repeat(answersCount) {
                createView(group)
            }
        }
        pollData.poll.answers.forEachIndexed { index, answer ->
            bindView.invoke(group.getChildAt(index), answer, pollData)
        }
    }

    /**
     * A vote is sent only with a member id, a loaded poll and a checked answer; otherwise the
     * click does nothing.
     */
    private fun submitVote() {
        val memberId = application?.member?.bcMemberId ?: return
        val pollId = poll?.id ?: return
        val answerId = binding?.content?.checkedRadioButtonId ?: View.NO_ID
        if (answerId != View.NO_ID) {
            sendTapEvent("Vote button")
            viewModel?.vote(memberId, pollId, answerId.toLong())
        }
    }

    private fun onVoteClicked() {
        sendTapEvent("Vote in this poll")
        viewModel?.showVoteUi()
    }

    private fun onSeeResultsClicked() {
        sendTapEvent("See results without voting")
        viewModel?.showPollResultsUi()
    }

    private fun resolvePollId() {
        // getLong returns 0 for a missing key, so only a null arguments bundle or an explicit -1
        // takes the calendar path.
        val pollId = arguments?.getLong(ARGS_POLL_ID) ?: -1L
        if (pollId != -1L) {
            loadPoll(pollId)
        } else {
            val owner = activity ?: return
            val calendarFactory = calendarViewModelFactory
            val calendarViewModel = ViewModelProvider(owner, calendarFactory).get(CalendarViewModel::class.java)
            // Removing earlier observers first means a retry from the error snackbar does not
            // stack a second observer that would load twice.
            calendarViewModel.weeklyPolls.removeObservers(this)
            calendarViewModel.weeklyPolls.observe(this) { pollCards ->
                val pollCard = pollCards.firstOrNull()
                // The first card's id becomes cardId for tap events, and its first artifact
                // supplies the poll id; without one, the card is hidden.
                cardId = pollCard?.id
                val polls = pollCard?.artifactData?.firstOrNull()
                if (polls?.id != null) {
                    loadPoll(polls.id.toLong())
                } else {
                    binding?.root?.isVisible = false
                }
            }
        }
    }

    private fun loadPoll(pollId: Long) {
        // A missing member is passed as -1, so the poll still loads without a signed-in member.
        val memberId = application?.member?.bcMemberId ?: -1L
        viewModel?.loadPoll(memberId, pollId)
    }

    /**
     * Events go only to a HomeFragment parent and only after a poll is loaded; a null cardId is
     * sent as an empty string.
     */
    private fun sendTapEvent(what: String) {
        val poll = poll ?: return
        val eventReceiver = parentFragment as? HomeFragment ?: return
        eventReceiver.sendHomeScreenTapEvent(
            "Poll",
            what,
            poll.title,
            cardId.orEmpty(),
            poll.id.toString(),
            poll.url
        )
    }

    private fun showError(message: String, cause: Throwable?) {
        val binding = binding ?: return
        val inFullScreen = isFullScreenMode
        // In embedded mode the card is simply hidden on error; only full-screen mode shows the
        // error.
        binding.root.isVisible = inFullScreen
        if (inFullScreen) {
            // Clears the options and actions so no stale poll remains behind the indefinite
            // snackbar.
            binding.content.removeAllViews()
            binding.vote.isInvisible = true
            binding.votesCount.isGone = true
            binding.showResults.isGone = true
            binding.bottomAction.isGone = true
            snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_INDEFINITE)
                .addCallback(dismissCallback)
                .setAction(R.string.error_try_again) {
                    // Retry repeats the whole id resolution, including the calendar fallback.
                    resolvePollId()
                }
            snackbar?.show()
        }
    }

    companion object {

        private const val ARGS_POLL_ID = "ARGS.poll_id" // long
        private const val ARGS_FULL_SCREEN_MODE = "ARGS.full_screen_mode" // boolean
        private const val ARGS_CARD_ID = "ARGS.card_id" // String

        fun getInstance(
            pollId: Long,
            cardId: String?,
            fullscreenMode: Boolean
        ): PollsFragment {
            return PollsFragment().apply {
                // The capacity of 3 matches the three arguments stored below.
                arguments = Bundle(3).also {
                    it.putLong(ARGS_POLL_ID, pollId)
                    it.putString(ARGS_CARD_ID, cardId)
                    it.putBoolean(ARGS_FULL_SCREEN_MODE, fullscreenMode)
                }
            }
        }
    }
}
