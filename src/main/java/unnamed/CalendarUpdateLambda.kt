/*
 * A two-argument suspend lambda that, when run, writes the calendar's time into one of the owner's
 * state holders. Kind 0 stores the start of that day in selectedDate. Any other kind stores the
 * start of that month in selectedMonth.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class CalendarUpdateLambda(
    val owner: CalendarTask,
    val calendar: Calendar,
    continuation: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(o: Any?, continuation: Continuation<*>): CalendarUpdateLambda {
        @Suppress("UNCHECKED_CAST")
        return CalendarUpdateLambda(owner, calendar, continuation as Continuation<Any?>, kind)
    }

    override fun invoke(o: Any?, o1: Any?): Any? = create(o, o1 as Continuation<*>).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        // A failed result passed in is rethrown here, before any state is written.
        o.getOrThrow()
        if (kind == 0) {
            owner.selectedDate.value = MiscHelpers.startOfDay(calendar.timeInMillis)
        } else {
            owner.selectedMonth.value = MiscHelpers.startOfMonth(calendar)
        }
        return Unit
    }
}
