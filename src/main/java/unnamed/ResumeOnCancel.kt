/*
 * Job node that reacts when its job is cancelled. In mode 0 it cancels the held continuation with
 * the job's cancellation cause and reports itself completed. In any other mode it resumes the
 * continuation with Unit.
 */
package unnamed

import kotlin.Result
import kotlin.Unit

class ResumeOnCancel(
    val continuation: ContinuationHolder,
    val mode: Int
) : JobChildNode() {
    override fun isCompleted(): Boolean {
        return when(mode) {
            0 -> true
            else -> false
        }
    }

    override fun onCancelled(cause: Throwable?) {
        when (mode) {
            0 -> {
                val e1 = continuation.cancellationCause(job)

                if (continuation.isReusable()) {
                    val dispatched = continuation.delegate as ReusableContinuation
                    val updater = ReusableContinuation.stateUpdater
                    // a claimed reusable continuation takes over the cause; otherwise it is released
                    while (true) {
                        // A failed compare-and-set means the state changed concurrently, so the
                        // loop rereads it. A stored Throwable means a cause is already recorded,
                        // so nothing more is done. Any other state is cleared to null before the
                        // continuation is cancelled below.
                        val state = updater.get(dispatched)
                        if (state == ContinuationMarkers.CLAIMED) {
                            if (updater.compareAndSet(dispatched, ContinuationMarkers.CLAIMED, e1)) {
                                return
                            }
                            continue
                        }
                        if (state is Throwable) {
                            return
                        }
                        if (updater.compareAndSet(dispatched, state, null)) {
                            break
                        }
                    }
                }

                continuation.cancel(e1)

                // Only a non-reusable continuation is detached from its parent after being
                // cancelled.
                if (!continuation.isReusable()) {
                    continuation.detachChild()
                }
            }
            else -> continuation.resumeWith(Result.success(Unit))
        }
    }
}
