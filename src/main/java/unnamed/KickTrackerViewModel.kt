package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@OptIn(ExperimentalCoroutinesApi::class)
class KickTrackerViewModel(
    private val app: PregBabyApplication,
    private val profileRepo: ProfileRepository,
    private val pointsRepo: LoyaltyProgramRepo,
    private val repo: KickTrackerRepo,
    private val store: AppPreferences,
) : BaseViewModel(app) {
    /** The application, as the screen's trackers need a context. */
    val context: Context
        get() = app

    private var reminderJob: Job? = null
    private val currentSession = MutableStateFlow<KickSession?>(null)
    private val isNotificationsEnabled = NotificationManagerCompat.from(app).areNotificationsEnabled()
    private val isTipDismissed = MutableStateFlow(store.kickTrackerReminderTipDismissed.current())

    /**
     * flatMapLatest drops the previous child's history as soon as the current child changes.
     */
    override val uiState =
        stateIn(
            this,
            combine(
                currentSession,
                profileRepo.userState
                    .map { user -> user?.currentChildId() }
                    .flatMapLatest { childId -> repo.sessionsFlow(childId) },
                profileRepo.userState.map { user -> loyaltyStatus(user) },
                isTipDismissed,
            ) { session, history, loyalty, tipDismissed ->
                KickTrackerData(
                    session,
                    history.map { KickSession(it.childId, it.startTime, it.kickCount) },
                    loyalty.first,
                    loyalty.second,
                    !tipDismissed,
                )
            },
        )

    /**
     * Whether the loyalty program is on for [user] and whether the user joined it, as the bumpies
     * screen asks LoyaltyProgramRepo; no user has neither.
     */
    private suspend fun loyaltyStatus(user: User2?): Pair<Boolean, Boolean> {
        if (user == null) return Pair(false, false)
        val enabled = pointsRepo.isLoyaltyEligible(user.globalId, true) ?: false
        return Pair(enabled, enabled && pointsRepo.isLoyaltyParticipant())
    }

    init {
        viewModelScope.launch { evaluateReminder() }
    }

    // Restores a session persisted for the current child: resumes it while it is still
    // running (under 10 kicks and under 2 hours), otherwise stores it as finished.
    private suspend fun evaluateReminder() {
        // Stored kick state is cleared before any check, so stale or unusable entries never
        // survive this call.
        val user = profileRepo.fetchCurrentUser() ?: return
        val childId = user.currentChildId() ?: return
        val key = { childId }
        val isActive = store.kickTrackerIsSessionActive.get(key)
        val startTime = store.kickTrackerSessionStartTimestamp.get(key)
        val kicks = store.kickTrackerKicksNumber.get(key)
        clearSavedKicks(childId)
        if (!isActive) return
        // A non-positive start time counts as no stored session.
        if (startTime <= 0L) return
        // Example: 14 stored kicks become 10 and the session is saved as finished.
        val kickCount = kicks.coerceIn(0, 10)
        val persisted = KickSession(childId, startTime, kickCount)
        if (kickCount < 10) {
            // Whole hours are truncated: 1h59m gives 1, so a 4-kick session started 119 minutes
            // ago resumes.
            val elapsed = (System.currentTimeMillis() - startTime).toDuration(DurationUnit.MILLISECONDS)
            if (elapsed.toLong(DurationUnit.HOURS) < 2L) {
                // Only one collector may write the session back, so any earlier one is stopped
                // first.
                reminderJob?.cancelAndJoin()
                activateSession(persisted)
                currentSession.value = persisted
                reminderJob =
                    viewModelScope.launch {
                        // The current value is replayed at once, then every later session change
                        // is written to preferences.
                        currentSession.filterNotNull().collect { activateSession(it) }
                    }
                return
            }
        }
        // A negative kick count becomes 0 and saveSession then skips it.
        saveSession(persisted)
    }

    fun activateSession(session: KickSession) {
        Logger.logError("KickTracker.VM", null) { "activateSession: $session" }
        val key = { session.childId }
        store.kickTrackerIsSessionActive.set(true, key)
        store.kickTrackerSessionStartTimestamp.set(session.startTime, key)
        store.kickTrackerKicksNumber.set(session.kicks, key)
    }

    fun clearSavedKicks(childId: Long) {
        Logger.logError("KickTracker.VM", null) { "clearSavedKicks: $childId" }
        val key = { childId }
        store.kickTrackerIsSessionActive.remove(key)
        store.kickTrackerSessionStartTimestamp.remove(key)
        store.kickTrackerKicksNumber.remove(key)
    }

    suspend fun saveSession(session: KickSession) {
        // Sessions with no kicks are never stored and earn no points.
        if (session.kicks <= 0) return
        repo.saveSession(session)
        // The session is already saved here; points are recorded only when the current user has a
        // globalId.
        val userId = UserSession.currentUser()?.globalId ?: return
        pointsRepo.awardRewardPoints(
            LoyaltyRewardEvent(0L, userId, ReadSource.KickTracker, System.currentTimeMillis()),
        )
    }

    /**
     * Records [count] kicks in the running session; with none running, a session for the current
     * child starts now with them and, like a restored one, is kept in preferences while it runs.
     */
    suspend fun recordKicks(count: Int) {
        val running = currentSession.value
        if (running != null) {
            currentSession.value = running.copy(kicks = count)
            return
        }
        val childId = profileRepo.fetchCurrentUser()?.currentChildId() ?: return
        val session = KickSession(childId, System.currentTimeMillis(), count)
        reminderJob?.cancelAndJoin()
        activateSession(session)
        currentSession.value = session
        reminderJob = viewModelScope.launch {
            currentSession.filterNotNull().collect { activateSession(it) }
        }
    }

    /** The running session, if any. */
    val activeSession: KickSession?
        get() = currentSession.value

    /**
     * Whether the kick tracker's reminder notification is on; the screen reads it again on every
     * resume, as it may have been changed in the notification settings meanwhile.
     */
    val trackerState = MutableStateFlow<Boolean>(isNotificationsEnabled)

    /** Ends the running session: its preferences are cleared and it is saved to the history. */
    suspend fun stopSession() {
        val session = currentSession.value ?: return
        reminderJob?.cancelAndJoin()
        reminderJob = null
        currentSession.value = null
        clearSavedKicks(session.childId)
        saveSession(session)
    }

    /** Hides the reminder tip, for good. */
    fun dismissReminderTip() {
        store.kickTrackerReminderTipDismissed.set(true)
        isTipDismissed.value = true
    }

    /** The screen's current data (the share action reads it); null before the first state. */
    fun currentData(): KickTrackerData? = uiState?.value

    /** Removes a finished session from the child's history. */
    suspend fun deleteSession(session: KickSession) {
        repo.deleteSession(session)
    }

    fun log() {
        // Does nothing when no session is running.
        val session = currentSession.value ?: return
        com.fenvetix.pregbaby.util.AppUtils.logEvent(app, "save_session")
        EventAnalytics.logEvent("tap_save_kicks") { }
        // Runs in viewModelScope, so the save is cancelled if the model is cleared first.
        viewModelScope.launch {
            saveSession(session)
        }
    }
}
