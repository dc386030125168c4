package unnamed

import com.google.common.util.concurrent.ClosingFuture

/** guava ClosingFuture's close task, split from CaseRunnable by role; no app caller. */
class ClosingFutureRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            12 -> {
                ClosingFuture.a(target as AutoCloseable)
                return
            }
        }
    }
}
