package unnamed

import kotlinx.coroutines.CoroutineScope

/** Coroutine body for [owner]: kinds 0 and 1 wait for its pending work, any other kind runs its task. */
class SuspendTaskLambda2(
    private val owner: TaskOwner,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kinds 0 and 1 behave identically; any other value, including negatives, calls runTask.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> owner.pendingWork.await()
            1 -> owner.pendingWork.await()
            else -> owner.runTask()
        }
    }
}
