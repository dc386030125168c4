package unnamed

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.loyalty.history.LoyaltyPointHistoryActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * View model of the loyalty "my points" screen (and of the streak sheets it hosts): the member's
 * loyalty profile as the loyalty repository publishes it, the reward actions, the session-streak
 * challenge and whether the point history tooltip is on, combined into [LoyaltyScreenState].
 */
class LoyaltyRepository2(
    @JvmField val preferences: AppPreferences,
    @JvmField val repository: LoyaltyProgramRepo,
    app: PregBabyApplication,
) : BaseViewModel(app) {

    /** The reward actions' load state: loading until the first load answers. */
    private val actionsFlow = MutableStateFlow<ConsentFeedData>(ConsentLoading())

    /** The session-streak challenge as last evaluated. */
    private val challengeFlow = MutableStateFlow<LoyaltyChallengeStreakModel>(Disabled)

    /** Off once the tooltip was shown or closed; it stays off (the preference remembers it). */
    private val tooltipFlow = MutableStateFlow(!preferences.loyaltyPointHistoryTooltipShown.get())

    /** Set by the screen: the next state scrolls the list back to the points summary. */
    val scrollToPoints = MutableStateFlow(false)

    /** The running refresh; the screen cancels it while paused. */
    var refreshJob: Job? = null

    /** Set by the screen on pause when [refreshJob] was still running, so that resume restarts it. */
    var shouldResumeRefresh: Boolean = false

    override val uiState: LiveData<LoyaltyScreenState> = stateIn(
        this,
        combine(repository.syncResultFlow.filterNotNull(), actionsFlow, challengeFlow, tooltipFlow) { member, actions, challenge, tooltip ->
            val isEnrolled = (member.dataOrNull() as UserInfo2?)?.isActive == true
            LoyaltyScreenState(member, isEnrolled, isEnrolled && tooltip, MyPointsRewardActionsData(challenge, actions))
        },
    )

    init {
        refresh()
    }

    /** The state the screen shows now; null before the first one. */
    fun currentState(): LoyaltyScreenState? = uiState.value

    /** Reloads the member's profile (uncached), the reward actions and the streak challenge. */
    fun refresh() {
        shouldResumeRefresh = false
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // The repository publishes the member's new state (syncResultFlow) as it loads.
            repository.refreshCachedResult()
            actionsFlow.value = repository.fetchLoyaltyStatus()
            challengeFlow.value = repository.evaluateStreakChallenge()
        }
    }

    fun onRefreshProfile() {
        refresh()
    }

    /** Opens the loyalty opt-in screen (en-US only, as everywhere the program is offered). */
    fun onEnrollClick() {
        val context = getApplication<PregBabyApplication>()
        MediaNavigationHelper.createLoyaltyOptInIntent(context, "settings_my_points")?.let {
            context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun setScrollToPoints() {
        scrollToPoints.value = true
    }

    /**
     * Starts the session-streak challenge the member was offered: a challenge not started yet
     * ([Initial]) becomes [InProgress] from today, stored in the preferences where the challenge
     * manager reads it.
     */
    fun onStartChallengeClick(context: Context) {
        val challenge = challengeFlow.value as? Initial ?: return
        val today = MiscHelpers.startOfDay(System.currentTimeMillis()).timeInMillis
        val started = InProgress(
            challenge.name, challenge.description, challenge.lengthDays, challenge.points,
            challenge.initialMessages, challenge.inProgressMessages, challenge.completedMessages,
            today, today,
        )
        preferences.loyaltySessionStreakChallengeJson.set(started.toJson())
        challengeFlow.value = started
    }

    /** The session-streak challenge as last evaluated. */
    fun currentChallenge(): LoyaltyChallengeStreakModel = challengeFlow.value

    /** Awards the push action's points to [userId] and reloads the reward actions. */
    suspend fun completePushAction(userId: String) {
        if (repository.awardRewardPoints(LoyaltyRewardEvent(userId, ReadSource.Push, System.currentTimeMillis()))) {
            preferences.loyaltyPushActionRewarded.set(true)
            refresh()
        }
    }

    /** Opens the point history; the tooltip that points at it is not shown again. */
    fun onPointHistoryClick(context: Context) {
        hidePopup()
        context.startActivity(Intent(context, LoyaltyPointHistoryActivity::class.java))
    }

    fun onPointHistoryClose() {
        hidePopup()
    }

    /** The tooltip was shown once: it is remembered, and the next state turns it off. */
    fun onPointHistoryShown() {
        preferences.loyaltyPointHistoryTooltipShown.set(true)
    }

    /** Turns the point history tooltip off (closed, scrolled away or its target opened). */
    fun hidePopup() {
        preferences.loyaltyPointHistoryTooltipShown.set(true)
        tooltipFlow.value = false
    }
}
