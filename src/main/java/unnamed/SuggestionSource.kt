package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * A job that a view model tracks (BaseStatefulViewModel.trackJob): the view model passes on each
 * event that [channel] sends (an e-mail suggestion ...) while it lives.
 */
interface SuggestionSource {
    val channel: Flow<Any?>
}
