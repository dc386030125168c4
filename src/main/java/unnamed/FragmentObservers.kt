package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle callbacks of a screen fragment (the tools tab): [onShown] each time the fragment
 * resumes and [onHidden] each time it pauses, for as long as the fragment lives.
 */
object FragmentObservers {

    @JvmStatic
    fun register(fragment: Fragment, onShown: () -> Unit, onHidden: () -> Unit) {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = onShown()

            override fun onPause(owner: LifecycleOwner) = onHidden()
        })
    }
}
