/*
 * Combines a user EventItem, an item list and three flags into KickTrackerData wrapped in
 * LazyResult. invoke copies its arguments into a fresh instance and runs that copy, so the lambda
 * object itself keeps no per-call state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SuspendedCombineLambda(
    val repository: KickTrackerViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(6, continuation), Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    lateinit var items: List<*>
    lateinit var userState: EventItem
    var includeHidden = false
    var isOffline = false
    var isRefreshing = false

    /**
     * Each argument is cast to its expected type; a wrong type throws ClassCastException before
     * anything is built.
     */
    override fun invoke(t1: Any?, t2: Any?, t3: Any?, t4: Any?, t5: Any?, continuation: Any?): Any? {
        val state = t1 as EventItem
        val list = t2 as List<*>
        val booleanValue = t3 as Boolean
        val booleanValue2 = t4 as Boolean
        val booleanValue3 = t5 as Boolean
        val continuation2 = continuation as Continuation<Any?>
        val version = SuspendedCombineLambda(repository, continuation2)
        version.userState = state
        version.items = list
        version.includeHidden = booleanValue
        version.isOffline = booleanValue2
        version.isRefreshing = booleanValue3
        return version.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = userState
        val list = items
        val hidden = includeHidden
        val offline = isOffline
        val refreshing = isRefreshing
        // The last flag is true only when neither offline nor refreshing: offline false and
        // refreshing true gives false. isEnabled is read from the view model on each run.
        return LazyResult(
            KickTrackerData(
                state,
                list,
                repository.isEnabled,
                hidden,
                !offline && !refreshing
            ), true
        )
    }
}
