/*
 * Acts only for caseId 24, treating target as an androidx.fragment.app.g. It logs that all
 * transitions completed when y.M(2) is true, then calls completeEffect(target) on the operation of
 * each TransitionEffectInfo in target's c. Any other caseId returns at once.
 */
package unnamed

import android.util.Log

/** androidx fragment's transition effect completion, split from CaseRunnable by role. */
class FragmentTransitionRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            24 -> {
                val effect = target as androidx.fragment.app.g
                if (androidx.fragment.app.y.M(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed")
                }
                val iterator = effect.c.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as TransitionEffectInfo).operation.completeEffect(effect)
                }
                return
            }
        }
    }
}
