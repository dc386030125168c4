package unnamed

/** A lifecycle state (INITIALIZED ... RESUMED): AndroidX Lifecycle.State. */
typealias LifecycleState2 = androidx.lifecycle.Lifecycle.State
