/*
 * Runs one of two fragment transition steps for a manager, chosen by kind. Kind 0 begins a
 * transition on the container. Kind 1 finishes the transition at once when any entry of the
 * manager's c list is not seekable. Otherwise it animates back to the start and hands over a
 * DispatchRunnable bound to the container.
 */
package unnamed

import android.util.Log
import android.view.ViewGroup

class AnimatingTask private constructor(
    val kind: Int,
    val manager: androidx.fragment.app.g,
    val container: ViewGroup,
    val transition: Any?,
) : () -> Unit {
    /**
     * Parameter order alone picks the kind: (manager, transition, container) gives 1, while the
     * next constructor's (manager, container, transition) gives 0.
     */
    constructor(
        manager: androidx.fragment.app.g,
        transition: Any?,
        container: ViewGroup,
    ) : this(1, manager, container, transition)

    constructor(
        manager: androidx.fragment.app.g,
        container: ViewGroup,
        transition: Any?,
    ) : this(0, manager, container, transition)

    override fun invoke() {
        if (kind == 0) {
            manager.f.beginTransition(container, transition)
            return
        }
        val infos = manager.c
        val transitionImpl = manager.f
        // completes immediately as soon as one transition cannot be seeked
        if (infos.isNotEmpty() && infos.any { !(it as TransitionInfo).operation.isSeekable }) {
            if (androidx.fragment.app.y.M(2)) Log.v("FragmentManager", "Completing animating immediately")
            val signal = CancelableTask()
            transitionImpl.completeTransitionImmediately(
                (infos[0] as TransitionInfo).operation.fragment,
                transition,
                signal,
                FragmentTransitionRunnable(manager, 24)
            )
            signal.cancel()
            return
        }
        if (androidx.fragment.app.y.M(2)) Log.v("FragmentManager", "Animating to start")
        val transitionSignal = manager.q
        transitionImpl.animateToStart(transitionSignal, DispatchRunnable(27, manager, container))
    }
}
