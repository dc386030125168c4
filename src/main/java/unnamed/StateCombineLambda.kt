@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.app.Application
import android.os.Parcelable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Combines five flow values into one result: the logged-symptom dialog's state (LoggedSymptomViewModel). (Kind 0, the stage
 * images, which no file builds, stands unchanged in DetachedStateCombineLambda.)
 */
class StateCombineLambda(
    @JvmField val owner: Any?,
    continuation: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(6, continuation), Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    @JvmField var second: List<*>? = null
    @JvmField var first: Parcelable? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Enum<*>? = null

    /**
     * Each emission gets a new instance, so the five values of one call never mix with those of
     * another call. This shared instance's fields are never written here. The sixth argument is
     * the continuation.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? {
        val owner = this.owner
        when (kind) {
            else -> {
                val event = p1 as Symptom?
                val items = p2 as List<*>?
                val assurances = p3
                val selectedDate = p4 as Long?
                val screen = p5 as CalendarScreen?
                val continuation = p6 as Continuation<Any?>?
                val lambda = StateCombineLambda(owner as LoggedSymptomViewModel?, continuation, 1)
                lambda.first = event
                lambda.second = items
                lambda.third = assurances
                lambda.fourth = selectedDate
                lambda.fifth = screen
                return lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * The logged-symptom dialog's state (LoggedSymptomViewModel): its rows, with the post-logging
     * assurances when they have loaded, and the date header. Neither branch suspends, so the
     * combined value is returned directly, never COROUTINE_SUSPENDED.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val owner = this.owner
        when (kind) {
            else -> {
                val viewModel = owner as LoggedSymptomViewModel
                val event = first as Symptom?
                val items = second as List<LoggedSymptomItem>
                // The assurances of the logged symptoms: LoadingState while they load, then their
                // entries.
                val assurances = third
                val selectedDate = fourth as Long?
                val screen = fifth as CalendarScreen?
                result.getOrThrow()
                val state: FeatureResult
                // Both an event and a screen are required. If either is null, the state is empty.
                if (event != null && screen != null) {
                    // An edited date overrides the event's own. Both are epoch milliseconds.
                    val date = selectedDate ?: MiscHelpers.utcToLocal(event.targetDateUtc)
                    // The date header is shown only on the home and event edit screens.
                    val showsDate = screen == CalendarScreen.HomeScreen || screen == CalendarScreen.CalendarEditEventScreen
                    // The stage day label needs both a visible date header and an active child.
                    // Otherwise it is null.
                    val child = AppUtils5.getAppState()?.let { user -> user.currentChild ?: user.children.firstOrNull() }
                    val stageDayLabel = if (showsDate && child != null) {
                        viewModel.session.resolveWeek(child.birthdateTimestamp, date, false)?.label
                    } else {
                        null
                    }
                    val entries = (assurances as? List<*>)?.filterIsInstance<SymptomPostLoggingAssurancesEntry>()
                    val updatedItems = items.map { item ->
                        val entry = entries?.firstOrNull { it.symptomId == item.symptomItem.id }
                        item.copy(
                            symptomPostLoggingAssurancesEntry = entry ?: item.symptomPostLoggingAssurancesEntry,
                            isLoadingSymptomPostLoggingAssurances = assurances is LoadingState<*>
                        )
                    }
                    val application = viewModel.getApplication<Application>()
                    val dateText = if (showsDate) java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(java.util.Date(date)) else null
                    val timeText = if (showsDate) android.text.format.DateFormat.getTimeFormat(application).format(java.util.Date(date)) else null
                    val uiState = LoggedSymptomInfoData(updatedItems, showsDate, date, stageDayLabel, dateText, timeText)
                    // The state carries the date even when showsDate is false, and then the labels
                    // are null.
                    state = FeatureResultWrapper(uiState, true)
                } else {
                    state = EmptyState()
                }
                return state
            }
        }
    }
}
