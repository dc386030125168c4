package unnamed

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Runs a motion layout's pending transition step. It was kind 20 of AutoScrollRunnable.
 */
class MotionTransitionRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        (this.target as MotionLayout).H0.a()
    }
}
