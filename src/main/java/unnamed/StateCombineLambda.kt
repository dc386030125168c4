@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import android.app.Application
import android.os.Parcelable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Combines five flow values into one result: the calendar screen state. (Kind 0, the stage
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
                val day = p1 as CalendarDay?
                val items = p2 as List<*>?
                val loadState = p3 as LoadState?
                val selectedDate = p4 as Long?
                val screen = p5 as CalendarScreen?
                val continuation = p6 as Continuation<Any?>?
                val lambda = StateCombineLambda(owner as CalendarViewModel?, continuation, 1)
                lambda.first = day
                lambda.second = items
                lambda.third = loadState
                lambda.fourth = selectedDate
                lambda.fifth = screen
                return lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * Neither branch suspends, so the combined value is returned directly, never
     * COROUTINE_SUSPENDED.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val owner = this.owner
        when (kind) {
            else -> {
                val viewModel = owner as CalendarViewModel
                val day = first as CalendarDay?
                val items = second as List<EventItem>
                val loadState = third as LoadState?
                val selectedDate = fourth as Long?
                val screen = fifth as CalendarScreen?
                result.getOrThrow()
                val state: ScreenState
                // Both a day and a screen are required. If either is null, the state is empty.
                if (day != null && screen != null) {
                    // A selected date overrides the calendar day. Both are epoch milliseconds.
                    val date = selectedDate ?: toEpochMillis(day.date)
                    // The date header is shown only on the home and event edit screens.
                    val showsDate = screen == CalendarScreen.HomeScreen || screen == CalendarScreen.CalendarEditEventScreen
                    // Age text needs both a visible date header and an active child. Otherwise it
                    // is null.
                    val child = activeChild()
                    val ageText = if (showsDate && child != null) {
                        formatChildAge(
                            viewModel.getApplication<Application>(),
                            childAgeAt(viewModel.timeProvider, child.birthDate, date, child.dueDate)
                        )
                    } else {
                        null
                    }
                    val updatedItems = items.map { item ->
                        val statuses = (loadState as? LoadedState)?.data as List<EventStatus>?
                        val status = statuses?.firstOrNull { it.id == item.event.id }
                        item.copy(status = status, isLoading = loadState is LoadingState)
                    }
                    val dateTitle = if (showsDate) formatWeekday(date) else null
                    val dateText = if (showsDate) formatDate(date) else null
                    val uiState = CalendarUiState(updatedItems, showsDate, date, ageText, dateTitle, dateText)
                    // The uiState carries the date even when showsDate is false, and then the
                    // title and text are null.
                    state = ScreenStateContent(uiState, true)
                } else {
                    state = ScreenStateEmpty()
                }
                return state
            }
        }
    }
}
