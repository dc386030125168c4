package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A screen's store of dispatched values that the view model merges into its state ([kind] 6: the UK
 * address capture's session store, UiViewModel.sessionStore; 4: the article screen's, MainViewModel.pollingHelper): what is emitted to [channel] reaches
 * the screen's reducer as it is, so only the screen's own state events belong there.
 */
class MultiFlow(val kind: Int) : ViewStateHolder {
    val channel: EventChannel = MutableSharedFlow()

    override fun getState(): Flow<Any?> = channel
}
