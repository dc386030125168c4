package unnamed

/**
 * The timelapse creation screen's progress state (a [ChildCreatedEvent] that
 * TimelapseCreateActivity renders): [message] is the running transform's progress, null while no
 * transform runs (the screen's first state).
 */
data class InitialState(val message: ItemSorter?) : ChildCreatedEvent
