package unnamed

/**
 * Tour update carrying state data. Equality compares the whole list.
 */
data class UsStatesUpdate3(@JvmField val data: List<StateData3>) : TourUpdate
