package unnamed

/** A host that shows the progress of a load it started elsewhere (the profile screen's child and stage saves). */
interface LoadingStateListener {

    fun onProgressStateChanged(state: CalendarLoadingState)
}
