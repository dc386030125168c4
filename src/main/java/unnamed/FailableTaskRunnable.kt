package unnamed

import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableRunnable

/** commons-lang3 Failable's runnable adapter, split from CaseRunnable by role; no app caller. */
class FailableTaskRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            28 -> {
                Failable.e(target as FailableRunnable<*>)
                return
            }
        }
    }
}
