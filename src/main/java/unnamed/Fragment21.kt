package unnamed

import androidx.fragment.app.FragmentManager

/**
 * One registered fragment lifecycle callback in a dispatcher's list (TaggedHolder2 kind 3): the
 * callback and whether it also hears the events of child fragments.
 */
class Fragment21(
    @JvmField val callback: FragmentManager.FragmentLifecycleCallbacks,
    @JvmField val recursive: Boolean,
)
