package unnamed

/** A lifecycle transition (ON_CREATE ... ON_DESTROY): AndroidX Lifecycle.Event. */
typealias LifecycleEvent = androidx.lifecycle.Lifecycle.Event
