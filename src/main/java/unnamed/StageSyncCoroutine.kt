/*
 * Sets isBirthReported on each stored child whose birth day has come, then raises a preference
 * flag. The three lateinit dependencies must be assigned before invoke, or reading them throws. A
 * second class removes a lifecycle observer once a job completes.
 */
package unnamed

import kotlin.coroutines.EmptyCoroutineContext

class StageSyncCoroutine : suspend () -> Unit {

    lateinit var prefs: AppPreferences
    lateinit var appDao: DaoProvider
    lateinit var stageGenerator: WeekRangeResolver

    override suspend fun invoke() = doWork()

    suspend fun doWork() {
        // With no user, the work ends before the preference flag is set.
        val user = appDao.userDao().fetchStoryHistory(stageGenerator) ?: return
        val children = user.children + user.memoriamChildren
        val currentTimemillis = MiscHelpers.todayMillis()
        // Fake and already reported children are skipped. For the rest, the flag becomes true when
        // the start of the birth day is not after todayMillis, so a future birth date stays false.
        children.forEach { child ->
            if (!child.isFake && !child.isBirthReported) {
                appDao.userDao().insertStoryHistory(
                    user = child.copy(
                        isBirthReported = MiscHelpers.startOfDayMillis(child.birthdateTimestamp) <= currentTimemillis,
                    ),
                    parentId = user.dbId,
                )
            }
        }
        prefs.isUserChildrenIsBirthReportedUpdated.set(true)
    }

}

// Removes the observer once the job completes, on the dispatcher when a dispatch is needed.
class RemoveObserverOnCompletion(
    private val dispatcher: LifecycleDispatcher,
    private val lifecycle: ObservedLifecycle,
    private val observer: androidx.lifecycle.LifecycleObserver,
) : (Throwable?) -> Unit {

    /**
     * Removes the observer in place when the dispatcher needs no dispatch; otherwise the removal
     * is posted to it, whatever the completion cause.
     */
    override fun invoke(cause: Throwable?) {
        if (dispatcher.isDispatchNeeded(EmptyCoroutineContext)) {
            dispatcher.dispatch(EmptyCoroutineContext, Runnable { lifecycle.removeObserver(observer) })
        } else {
            lifecycle.removeObserver(observer)
        }
    }

}
