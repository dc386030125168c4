package unnamed

/** The lifecycle owner (activity, fragment, view tree owner): AndroidX LifecycleOwner. */
typealias LifecycleOwner2 = androidx.lifecycle.LifecycleOwner
