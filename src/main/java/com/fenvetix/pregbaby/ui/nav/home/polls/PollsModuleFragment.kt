/*
 * Shows one poll card inside its parent fragment and switches between a radio list for voting and
 * animated result bars. Poll data comes from the activity-scoped CalendarViewModel's poll cards,
 * is kept in pollData and is drawn by bindPollCard, which opens the results view when the member
 * has already voted. A vote is first handed to MemberPollInsertService and, when the network is
 * up, posted through PollsViewModel. That reply, or a results-only fetch, becomes
 * pollsApiResponse, resets totalVotes, starts UpdatePollVoteCountService once per answer and
 * copies the counts into pollData before the bars are redrawn. The bottom action button's text
 * doubles as the mode flag, and both showPollResults and toggleVoteMode read it.
 */
package com.fenvetix.pregbaby.ui.nav.home.polls

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.authentication.model.polls.PollAnswers
import com.fenvetix.authentication.model.polls.Polls
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.databinding.PollsModuleFragmentBinding
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModel
import com.fenvetix.pregbaby.ui.nav.calendar.model.PollAnswer
import com.fenvetix.pregbaby.ui.nav.calendar.model.PollCardData
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls.MemberPollInsertService
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls.UpdatePollVoteCountService
import com.fenvetix.pregbaby.ui.nav.home.HomeFragment
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollsViewModel
import com.fenvetix.pregbaby.util.SpanUtil
import com.fenvetix.pregbaby.util.NetworkUtil
import com.fenvetix.pregbaby.util.StringUtils
import com.fenvetix.pregbaby.util.toHtml
import android.text.style.URLSpan
import com.fenvetix.pregnancytracker.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.DecimalFormat
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Acts as the listener for its own radio group, so the options built in showVoteOptions report the
 * checked id straight to onCheckedChanged.
 */
class PollsModuleFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener {
    lateinit var binding: PollsModuleFragmentBinding
    private lateinit var calendarViewModel: CalendarViewModel
    private lateinit var pollsViewModel: PollsViewModel
    /**
     * Denominator for every percentage. bindPollCard sums it from local counts, and the server's
     * sum replaces it after a vote or a results fetch.
     */
    private var totalVotes: Long = 0
    private lateinit var mOptionsRadioGroup: RadioGroup
    /**
     * Holds the answer picked on the radio group, or the one restored from pollData.answerId.
     * submitVote and postVote dereference it with !!, so it must be set before a vote is sent.
     */
    private var votedPollAnswer: PollAnswer? = null
    /**
     * Set by the poll-card observer and by bindPollCard. Every rendering and voting method reads
     * it, so none of them may run before a card is bound.
     */
    private lateinit var pollData: PollCardData
    /**
     * Holds the last server reply from a vote or a results fetch. It stays null until then, and
     * while it is null showPollResults uses the local counts.
     */
    private var pollsApiResponse: Polls? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.polls_module_fragment, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers use viewLifecycleOwner, which exists only once the view is created, so the
        // view models are wired here rather than in onCreate.
        initViewModels()
        // Setting listeners
        setUpListeners()
    }

    // Hides the leaf image
    fun hideLeafImage() {
        binding.imageLeaf.visibility = View.GONE
    }


    // Based on poll data, show poll
    fun bindPollCard(pollCardData: PollCardData) {
        // Stored first because showPollResults and showVoteOptions read pollData, not the
        // argument.
        pollData = pollCardData
        // Lets taps reach the link spans that SpanUtil puts into the description text.
        binding.questionDescription.movementMethod = LinkMovementMethod()
        binding.pollParentContainer.visibility = View.VISIBLE
        totalVotes = sumVoteCounts(pollCardData.pollAnswers)

        if (pollCardData.isMemberAlreadyVoted) {
            // This is checked if user have voted then changing the status of button to change vote
            votedPollAnswer = findAnswerById(pollCardData.answerId, pollCardData.pollAnswers)
            // The label must be set before showPollResults, because that method highlights the
            // member's answer only while the button shows the change-vote text.
            binding.pollBottomAction.text = resources.getString(R.string.polls_change_vote)
            showPollResults()
        } else showVoteOptions()
    }

    override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
        // Turns the vote button on. The solid primary background set on the next line replaces the
        // drawable that setVoteButtonStyle applies here.
        setVoteButtonStyle(R.drawable.button_background_drawable, com.brightcove.player.R.color.white, true)
        binding.pollVoteButton.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.primary, null))
        binding.pollVoteButton.setTextColor(ContextCompat.getColor(context!!, com.brightcove.player.R.color.white))
        // Each radio button's id is its answer index, set in showVoteOptions, so i indexes
        // pollAnswers directly: checking the third option gives i = 2.
        votedPollAnswer = pollData.pollAnswers[i]
    }

    private fun calculatePercentage(votes: Int, total: Double): Int {
        val percentageFormat = 100.00
        // The result is truncated, not rounded. For example, 3 votes of 8 give 300 / 8 = 37.5,
        // which is capped at 100 and cut to 37. With a total of 0, zero votes give NaN, which
        // toInt turns into 0, and any positive count gives Infinity, which is capped to 100.
        return min((votes * percentageFormat).roundToInt() / total, percentageFormat).toInt()
    }


    /**
     * Rebuilds the whole results list on every call. Each answer gets one inflated row with its
     * text, its percentage label and a bar that slides in from the left to its share.
     */
    private fun showPollResults() {
        binding.pollBottomAction.visibility = View.VISIBLE
        binding.showResults.visibility = View.GONE
        setVoteButtonLoading(false)
        val pollAnswers = pollData.pollAnswers
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.containerVoted.removeAllViews()
        for (i in pollAnswers.indices) {
            val pollAnswer = pollAnswers[i]
            val newView: View = layoutInflater.inflate(R.layout.view_poll_results, binding.containerVoted, false)
            val answer = newView.findViewById<View>(R.id.answer_bar)
            val questionText = newView.findViewById<TextView>(R.id.voted_questions)
            questionText.text = pollAnswer.answerText.toHtml()
            val percentageText = newView.findViewById<TextView>(R.id.tv_percentage)
            val barLayout = newView.findViewById<RelativeLayout>(R.id.rl_bar)
            val percentage: Int
            // The title and the total line are rewritten on every pass of the loop with the same
            // values.
            if (!pollData.pollTitle.isNullOrEmpty()) {
                binding.pollQuestionTextView.text = pollData.pollTitle
            }
            // The pattern groups thousands, so 12345 total votes show as "12,345".
            val decimalFormat = DecimalFormat("#,###")
            val res = resources.getString(R.string.poll_total_vote)
            val format = String.format(res, decimalFormat.format(totalVotes).toString())
            binding.pollTotalVotesTextView.text = format

            // Chooses where the count comes from. The local voteCount is used unless the server
            // reply has as many answers as pollData and the answer at the same index has the same
            // id, compared ignoring case. In that case the server's count string is parsed.
            if (pollsApiResponse == null || pollsApiResponse!!.answers == null) {
                percentage = calculatePercentage(pollAnswer.voteCount, totalVotes.toDouble())
                val resB = getString(R.string.polls_percentage)
                val formatB = String.format(resB, percentage)
                percentageText.text = formatB
            } else if (pollsApiResponse!!.answers!!.size > 0 && pollData.pollAnswers.size == pollsApiResponse!!.answers!!.size) {
                if (pollData.pollAnswers[i].answerId.toString().equals(pollsApiResponse!!.answers!![i].answerId, ignoreCase = true)) {
                    // parseInt throws NumberFormatException on a count that is not numeric, and
                    // nothing here catches it.
                    percentage = calculatePercentage(Integer.parseInt(pollsApiResponse!!.answers[i].voteCount), totalVotes.toDouble())
                    val resA = getString(R.string.polls_percentage)
                    val formatA = String.format(resA, percentage)
                    percentageText.text = formatA
                } else {
                    percentage = calculatePercentage(pollAnswer.voteCount, totalVotes.toDouble())
                    val resB = getString(R.string.polls_percentage)
                    val formatB = String.format(resB, percentage)
                    percentageText.text = formatB
                }
            } else {
                percentage = calculatePercentage(pollAnswer.voteCount, totalVotes.toDouble())
                val resB = getString(R.string.polls_percentage)
                val formatB = String.format(resB, percentage)
                percentageText.text = formatB
            }

            // Only in change-vote mode is the voted row coloured and its detail text shown. In
            // go-back-to-vote mode all rows look the same.
            if (binding.pollBottomAction.text.toString() == resources.getString(R.string.polls_change_vote)) {
                if (votedPollAnswer != null && votedPollAnswer!!.answerId == pollAnswer.answerId) {
                    // Uses the answer's own responseText if it has one, else the poll description.
                    // If both are empty, the description view is hidden.
                    val answerDetail = if (!pollAnswer.responseText.isNullOrEmpty())
                        pollAnswer.responseText
                    else pollData.pollDescription
                    if (!answerDetail.isNullOrEmpty()) {
                        binding.questionDescription.visibility = View.VISIBLE
                        binding.questionDescription.text = StringUtils.trimTrailingWhitespace(SpanUtil.replaceAll(answerDetail.toHtml(), URLSpan::class.java, SpanUtil.LinkSpanConverter(pollData.baseUrl)))

                    } else binding.questionDescription.visibility = View.GONE
                    answer.setBackgroundColor(ContextCompat.getColor(context!!, R.color.poll_selected_bar_color))
                    barLayout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.poll_base_bar_color))
                }
            }
            binding.containerVoted.addView(newView)
            if (percentage != 0) {
                // The bar ends at the negative fraction of the share not voted for
                try {
                    // Builds the end fraction as text from the share not voted for. For 60%, 100 -
                    // 60 = 40 gives "-0.40", which is -0.4. Above 90% an extra zero keeps the
                    // digits in the hundredths place, so 95% gives "-0.05" and 100% gives "-0.00",
                    // which is a full bar.
                    if (percentage > 90) {
                        answer.startAnimation(createBarAnimation(("-0.0${100 - percentage}").toFloat()))
                    } else answer.startAnimation(createBarAnimation(("-0.${100 - percentage}").toFloat()))
                } catch (exception: NumberFormatException) {
                    // A number that fails to parse is only logged to Crashlytics, and that row's
                    // bar gets no animation.
                    FirebaseCrashlytics.getInstance().log(exception.toString())
                }
            } else answer.startAnimation(createBarAnimation(-1f))
        }
        showResultsLayout()
    }

    /**
     * Builds a new RadioGroup each time, so no earlier choice stays checked. Voting stays disabled
     * until onCheckedChanged fires.
     */
    private fun showVoteOptions() {
        binding.pollsRadioOptionContainer.removeAllViews()
        if (!pollData.pollTitle.isNullOrEmpty()) {
            binding.pollQuestionTextView.text = pollData.pollTitle
        }
        setVoteButtonStyle(R.drawable.disable_button_background, R.color.disbale_button_text, false)
        mOptionsRadioGroup = RadioGroup(context)

        pollData.pollAnswers.forEachIndexed { index, pollAnswers ->
            val radioButton = createOptionButton(pollAnswers.answerText)
            // The index doubles as the view id that onCheckedChanged uses to look up the answer.
            radioButton.id = index

            mOptionsRadioGroup.addView(radioButton)
            // A divider follows every option, including the last one.
            mOptionsRadioGroup.addView(createDivider())

        }
        mOptionsRadioGroup.setOnCheckedChangeListener(this)
        binding.pollsRadioOptionContainer.addView(mOptionsRadioGroup)
        showVoteLayout()
    }

    /**
     * The height comes from an integer resource and is used directly as pixels in the layout
     * params.
     */
    private fun createDivider(): View {
        val divider = View(context!!)
        val height = resources.getInteger(R.integer.polls_separator_height)
        divider.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height)
        divider.background = ResourcesCompat.getDrawable(resources, R.drawable.poll_horizontal_divider, null)
        divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        return divider
    }

    /**
     * Slides the bar horizontally from one full parent width to the left (-1) to the given
     * fraction of the parent width, with no vertical movement. fillAfter keeps the bar at its end
     * position once the one-second linear run ends.
     */
    private fun createBarAnimation(currentPollPercent: Float): TranslateAnimation {
        return TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT,
                currentPollPercent, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f)
                .apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    fillAfter = true
                }
    }


    private fun initViewModels() {
        // Scoped to the activity, so this fragment gets the same instance as any other fragment of
        // that activity that asks for it through this factory.
        calendarViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[CalendarViewModel::class.java]

        // Owned by the view, so a recreated view is bound to the current cards again. Only the
        // first artifact of the first card is shown, and an empty artifact list keeps whatever
        // was bound before.
        calendarViewModel.getPollCards().observe(viewLifecycleOwner, Observer { cards ->
            // If no card found then hide the polls container else showing it
            if (cards == null || cards.isEmpty()) {
                binding.pollParentContainer.visibility = View.GONE
            } else {
                binding.pollParentContainer.visibility = View.VISIBLE
                val artifactData = cards[0].artifactData
                if (!artifactData.isEmpty()) {
                    pollData = artifactData[0].pollData
                    bindPollCard(pollData)
                }
            }
        })

        // Also scoped to the activity, but created with the default factory, not viewModelFactory.
        pollsViewModel = ViewModelProvider(requireActivity())[PollsViewModel::class.java]
    }


    /**
     * The option text is rendered from HTML. The text size is read from an integer resource and
     * applied in sp.
     */
    private fun createOptionButton(option: String): AppCompatRadioButton {
        val rb = AppCompatRadioButton(context)
        rb.text = option.toHtml()
        rb.setTextColor(ContextCompat.getColor(context!!, R.color.black))
        rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, context!!.resources.getInteger(R.integer.polls_radio_option_text_size).toFloat())
        rb.typeface = ResourcesCompat.getFont(context!!, R.font.montserrat_medium)
        // The button tint is left unset on API 21 and 22
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The tint covers only the enabled state.
            CompoundButtonCompat.setButtonTintList(rb,
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(ContextCompat.getColor(context!!, R.color.primary))))
        }

        rb.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Adds vertical padding only, in pixels taken from an integer resource.
        rb.setPadding(0, context!!.resources.getInteger(R.integer.polls_radio_option_padding), 0, resources.getInteger(R.integer.polls_radio_option_padding))

        return rb
    }

    private fun sumVoteCounts(pollAnswers: List<PollAnswer>): Long {
        var sum = 0L
        for (pollAnswer in pollAnswers) {
            sum += pollAnswer.voteCount
        }
        return sum
    }

    private fun sumVoteCountStrings(pollAnswers: List<PollAnswers>): Long {
        var sum = 0L
        for (pollAnswer in pollAnswers) {
            // parseLong throws NumberFormatException on a count string that is not numeric. The
            // Long sum keeps large totals from overflowing Int.
            sum += java.lang.Long.parseLong(pollAnswer.voteCount)
        }
        return sum
    }

    /**
     * Returns the first answer whose id is exactly equal to answerId, or null if none matches.
     */
    private fun findAnswerById(answerId: String, answers: List<PollAnswer>): PollAnswer? {
        var pollAnswer: PollAnswer? = null
        for (i in answers.indices) {
            if (answerId == answers[i].answerId) {
                pollAnswer = answers[i]
                break
            }
        }
        return pollAnswer
    }

    /**
     * Both known labels lead back to the options and leave the change-vote label in place. Any
     * other label makes a click do nothing.
     */
    private fun toggleVoteMode() {
        when {
            binding.pollBottomAction.text == getString(R.string.polls_change_vote) -> {
                binding.pollBottomAction.text = getString(R.string.polls_change_vote)
                showVoteOptions()
            }
            binding.pollBottomAction.text == getString(R.string.polls_goback_to_vote) -> {
                binding.pollBottomAction.text = getString(R.string.polls_change_vote)
                showVoteOptions()
            }
        }
    }

    private fun setVoteButtonLoading(isLoading: Boolean) {
        binding.pollVoteButton.setLoadingState(isLoading)
    }

    /**
     * Sends only the chosen answer, marked as voted. The artifact id is sent as a string together
     * with the question id.
     */
    private fun postVote() {
        val polls = Polls()
        polls.setArtifactId(pollData.cardArtifactId.toString())
        polls.setQuestionId(pollData.pollQuestionId)
        // Polls answer list initialization
        val answers = PollAnswers()
        answers.setAnswerId(votedPollAnswer!!.answerId)
        answers.setVoted(true)
        val pollList = ArrayList<PollAnswers>()
        pollList.add(answers)
        polls.setAnswers(pollList)

        // The label is set before showPollResults so the voted row gets highlighted. A null reply
        // still redraws the results from the local counts and the current total.
        pollsViewModel.submitPollVote(polls).observe(viewLifecycleOwner, Observer { polls ->
            binding.pollBottomAction.text = resources.getString(R.string.polls_change_vote)
            if (polls != null) {
                pollsApiResponse = polls
                totalVotes = 0
                totalVotes = sumVoteCountStrings(pollsApiResponse!!.answers)
                // The counts are sent to the service and copied into pollData before the redraw,
                // so showPollResults sees the new numbers.
                updateVoteCounts(polls)
                applyVoteCounts(polls)
            }
            showPollResults()
        })
    }

    private fun applyVoteCounts(polls: Polls) {
        // With fewer answers in the response, showPollResults uses the local counts: none is updated.
        if (polls.answers.size < pollData.pollAnswers.size) return
        // Pairs answers by position with exact id equality. An answer whose id differs at the same
        // index keeps its old count, and server answers beyond pollData's size are ignored.
        for (i in pollData.pollAnswers.indices) {
            if (pollData.pollAnswers[i].answerId == polls.answers[i].answerId) {
                pollData.pollAnswers[i].updateVoteCount(Integer.parseInt(polls.answers[i].voteCount))
            }
        }
    }

    private fun updateVoteCounts(polls: Polls) {
        // Starts one UpdatePollVoteCountService per server answer. The bound comes from
        // pollsApiResponse and the values from polls. Both callers assign polls to
        // pollsApiResponse first, so these are the same object.
        if (pollsApiResponse!!.answers != null && pollsApiResponse!!.answers.size > 0) {
            var i = 0
            val pollAnswerSize = pollsApiResponse!!.answers.size
            while (i < pollAnswerSize) {
                val voteCount = polls.answers[i].voteCount
                val answerId = polls.answers[i].answerId
                startVoteCountUpdate(voteCount, answerId)
                i++
            }
        }
    }

    private fun startVoteCountUpdate(voteCount: String, answerId: String) {
        val sintent = Intent(context, UpdatePollVoteCountService::class.java)
        sintent.putExtra("voteCount", voteCount)
        sintent.putExtra("answerId", answerId)
        // Both values are sent as strings, and nothing starts when the fragment has no context.
        context?.startService(sintent)
    }


    /**
     * Installs the click handler for viewing results without voting. Online, it fetches the server
     * results; offline, it draws the local counts at once.
     */
    private fun toggleVoteResults() {
        binding.showResults.setOnClickListener {
            sharePoll("See results without voting")
            setVoteButtonLoading(true)
            if (NetworkUtil.networkConnectionAvailable(context)) {
                // The bottom action stays hidden while the fetch runs, and showPollResults makes
                // it visible again.
                binding.pollBottomAction.visibility = View.GONE
                pollsViewModel.getPollResults(pollData.cardArtifactId.toString()).observe(viewLifecycleOwner, Observer { polls ->
                    binding.pollBottomAction.text = resources.getString(R.string.polls_goback_to_vote)
                    if (polls != null) {
                        pollsApiResponse = polls
                        totalVotes = 0
                        totalVotes = sumVoteCountStrings(pollsApiResponse!!.answers)
                        updateVoteCounts(polls)
                        applyVoteCounts(polls)
                    }
                    showPollResults()
                })
            } else {
                showPollResults()
                // This label is set after showPollResults, so the highlight check in that call
                // still sees the previous label.
                binding.pollBottomAction.text = getString(R.string.polls_goback_to_vote)
            }
        }
    }

    private fun sharePoll(action: String) {
        // Reports the interaction and its action label to the parent, which is cast to
        // HomeFragment. Without a parent fragment, nothing is reported.
        if (parentFragment != null) {
            (parentFragment as HomeFragment).onPollInteraction("Poll", action, pollData.pollTitle, pollData.cardId, pollData.cardArtifactId.toString(), pollData.shareUrl)
        }
    }

    /**
     * The vote is stored locally through MemberPollInsertService before any network call, so it is
     * recorded even when offline. pollData is marked as voted first, so a later rebind opens the
     * results view.
     */
    private fun submitVote() {
        binding.pollVoteButton.setOnClickListener {
            sharePoll("Vote button")
            setVoteButtonLoading(true)
            // -1 means no option is checked, and then nothing is submitted.
            if (mOptionsRadioGroup.checkedRadioButtonId != -1) {
                pollData.isMemberAlreadyVoted = true
                pollData.answerId = votedPollAnswer!!.answerId
                val cardArtifactId = pollData.cardArtifactId
                val memberId = application.member.memberId
                val pollQuestionId = pollData.pollQuestionId
                val answerId = votedPollAnswer!!.answerId
                saveMemberVote(cardArtifactId, memberId, pollQuestionId, answerId)
                if (NetworkUtil.networkConnectionAvailable(context)) {
                    postVote()
                } else {
                    // Offline, the label is set before showPollResults, so the chosen answer is
                    // highlighted, but the counts stay local.
                    binding.pollBottomAction.text = resources.getString(R.string.polls_change_vote)
                    showPollResults()
                }
            }
        }
    }

    private fun saveMemberVote(artifactId: Long, memberId: Long, questionId: String, answerId: String) {
        val sint = Intent(context, MemberPollInsertService::class.java)
        sint.putExtra("artifactId", artifactId)
        sint.putExtra("memberId", memberId)
        sint.putExtra("questionId", questionId)
        sint.putExtra("answerId", answerId)
        // isSentToServer is passed as the string "false", not as a Boolean.
        sint.putExtra("isSentToServer", "false")
        context?.startService(sint)
    }

    /**
     * Each listener reads pollData and the radio group when clicked, not when it is installed.
     */
    private fun setUpListeners() {
        // Submit poll vote
        submitVote()
        // Poll change mode
        binding.pollBottomAction.setOnClickListener {
            sharePoll("Vote in this poll")
            toggleVoteMode()
        }
        // Toggle Poll vote options
        toggleVoteResults()
    }

    /**
     * textColor is a color resource id resolved against the context. status sets whether the
     * button can be clicked.
     */
    private fun setVoteButtonStyle(drawableId: Int, textColor: Int, status: Boolean) {
        binding.pollVoteButton.background = ResourcesCompat.getDrawable(resources, drawableId, null)
        binding.pollVoteButton.setTextColor(ContextCompat.getColor(context!!, textColor))
        binding.pollVoteButton.isEnabled = status
    }


    /**
     * Vote mode shows the "show results" control and hides the bottom action. showPollResults
     * reverses both of these.
     */
    private fun showVoteLayout() {
        binding.pollAnswerContainer.visibility = View.VISIBLE
        binding.containerVoted.visibility = View.GONE
        binding.pollTotalVotesTextView.visibility = View.GONE
        if (!pollData.pollDescription.isNullOrEmpty()) {

            binding.questionDescription.visibility = View.VISIBLE
            binding.questionDescription.text = StringUtils.trimTrailingWhitespace(SpanUtil.replaceAll(pollData.pollDescription.toString().toHtml(), URLSpan::class.java, SpanUtil.LinkSpanConverter(pollData.baseUrl)))
        } else binding.questionDescription.visibility = View.GONE
        binding.showResults.visibility = View.VISIBLE
        binding.pollBottomAction.visibility = View.GONE
    }

    /**
     * Changes only the containers and the total line. showPollResults handles the showResults
     * control and the bottom action itself.
     */
    private fun showResultsLayout() {
        binding.pollAnswerContainer.visibility = View.GONE
        binding.containerVoted.visibility = View.VISIBLE
        binding.pollTotalVotesTextView.visibility = View.VISIBLE
    }

    companion object
}
