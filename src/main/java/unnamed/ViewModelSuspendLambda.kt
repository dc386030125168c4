/*
 * Holds two suspending bodies over one EventTracker. Kind 0 hands owner.events and
 * EventConsumer.INSTANCE to EventFlow.collect and, if that ever ends, throws
 * KotlinNothingValueException. Kind 1 builds a kind-0 instance and runs it through
 * CoroutineLauncher.withContext on AppDispatchers.background, returning Unit once that call ends.
 * As with the other lambdas here, invoke runs a fresh copy built by create with the same owner and
 * kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.KotlinNothingValueException
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// kind 0 collects the owner's events; kind 1 runs kind 0 on a background dispatcher.
internal class ViewModelSuspendLambda(
    val owner: EventTracker,
    continuation: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Set to 0 before the first step and to 1 while the collect or withContext call is pending.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> ViewModelSuspendLambda(owner, continuation, 0)
            else -> ViewModelSuspendLambda(owner, continuation, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ViewModelSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val events = owner.events
                        // Label 1 is set before collect, so a resume lands in branch 1, which
                        // rethrows a failure or otherwise falls through to the throw.
                        label = 1
                        if (EventFlow.collect(events, EventConsumer.INSTANCE, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Collecting never completes normally.
                throw KotlinNothingValueException()
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dispatcher = AppDispatchers.background
                        // Built with a null completion and passed to withContext as the block to
                        // run, so it is never resumed directly by this instance.
                        val body = ViewModelSuspendLambda(owner, null, 0)
                        label = 1
                        if (CoroutineLauncher.withContext(dispatcher, body, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resumes here after withContext suspended; a failed result is rethrown,
                    // otherwise the lambda returns Unit.
                    1 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
