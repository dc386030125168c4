/*
 * Runs coroutine bodies for a meal-list controller and a payload, chosen by kind. Kinds 0 and 1
 * run the same body: they turn payload.date() into a Calendar and pass it to the controller's
 * date-state flow. Every other kind submits the payload to the controller's scheduler store and
 * may suspend until that finishes. create and invoke build a fresh instance and then start
 * invokeSuspend with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Calendar
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ApplicationCompatViewInflater(
    val controller: MealListController,
    val payload: EventPayload,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the body has run, 1 after its only step.
     */
    var label = 0

    /**
     * create keeps kinds 0 and 1 and maps every other kind to 2. Kind 7, for example, becomes 2
     * and still reaches the scheduler branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val kind = this.kind
        val payload = this.payload
        val controller = this.controller
        return when (kind) {
            0 -> ApplicationCompatViewInflater(controller, payload, completion as Continuation<Any?>, 0)
            1 -> ApplicationCompatViewInflater(controller, payload, completion as Continuation<Any?>, 1)
            else -> ApplicationCompatViewInflater(controller, payload, completion as Continuation<Any?>, 2)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        // The receiver must be an eh2 and the second argument a Continuation, or these casts throw
        // ClassCastException.
        val scope = p1 as eh2
        val continuation = p2 as Continuation<*>
        return when (kind) {
            0 -> (create(scope, continuation) as ApplicationCompatViewInflater).invokeSuspend(Result.success(Unit))
            1 -> (create(scope, continuation) as ApplicationCompatViewInflater).invokeSuspend(Result.success(Unit))
            else -> (create(scope, continuation) as ApplicationCompatViewInflater).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each branch accepts only labels 0 and 1. Any other label throws IllegalStateException.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val kind = this.kind
        val payload = this.payload
        val controller = this.controller
        return when (kind) {
            0 -> {
                val d: Any = COROUTINE_SUSPENDED
                val b = this.label
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val dateState = controller.dateState
                    // Label is set to 1 before the step, so a resume at this point skips to
                    // finishing.
                    this.label = 1
                    val instance = Calendar.getInstance()
                    // The date becomes epoch millis and is set on a Calendar. The millis are read
                    // back and rebuilt through CalendarUtils.toCalendar, then passed, with null
                    // first, to the flow's m.
                    instance.timeInMillis = CalendarUtils.toEpochMillis(payload.date())
                    val flow = dateState.flow as k99
                    val calendar = CalendarUtils.toCalendar(instance.timeInMillis)
                    flow.m(null, calendar)
                    if (Unit === d) {
                        return d
                    }
                }
                Unit
            }
            1 -> {
                val d: Any = COROUTINE_SUSPENDED
                val b = this.label
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val dateState = controller.dateState
                    // Same steps as kind 0; both kinds produce identical results.
                    this.label = 1
                    val instance = Calendar.getInstance()
                    instance.timeInMillis = CalendarUtils.toEpochMillis(payload.date())
                    val flow = dateState.flow as k99
                    val calendar = CalendarUtils.toCalendar(instance.timeInMillis)
                    flow.m(null, calendar)
                    if (Unit === d) {
                        return d
                    }
                }
                Unit
            }
            else -> {
                val d: Any = COROUTINE_SUSPENDED
                val b = this.label
                if (b != 0) {
                    if (b != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scheduler = controller.scheduler
                    // Label 1 is set before submit because this instance is submit's continuation.
                    // When submit suspends, it resumes here with label 1, and result.getOrThrow
                    // rethrows any failure from submit.
                    this.label = 1
                    // The scheduler's delegate must be a ScheduleStore or this cast throws.
                    if ((scheduler.delegate as ScheduleStore).submit(payload,
                                    this) === d) {
                        return d
                    }
                }
                Unit
            }
        }
    }
}
