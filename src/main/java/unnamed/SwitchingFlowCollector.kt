package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SwitchingFlowCollector(
    val downstream: FlowCollector<Any?>,
    val mapper: FeedRepository,
    val config: FeedConfig,
    val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // Modes 0 and 1 hand the whole state to the repository, and any other mode rebuilds it
            // here. A value that is not a ViewState fails the cast in every mode.
            0, 1 -> downstream.emit(FeedRepository.transformState(mapper, value as ViewState, config))
            else -> {
                // Loaded content keeps at most five of the filtered posts
                val state = value as ViewState
                // Loading and error states are recreated without their old data. An unrecognised
                // subtype throws.
                val mapped: ViewState = when (state) {
                    is ConsentLoading -> ConsentLoading()
                    is ConsentDisabledState -> ConsentDisabledState(null)
                    // The error is kept without the data it carried (ShoppingChecklistIntents, which named
                    // this, is declared nowhere).
                    is ConnectivityState -> state.copy(cached = null)
                    is ContentState<*> -> ContentState(
                        PostsResult2(mapper.filterBlockedPosts(state.data as List<*>).take(5) as List<com.fenvetix.pregbaby.api.model.community.Post>, null, config),
                    )
                }
                downstream.emit(mapped)
            }
        }
    }
}
