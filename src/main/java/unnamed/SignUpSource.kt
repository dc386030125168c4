package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * A source of a screen's sign-up or form work that a stateful view model subscribes to
 * (BaseStatefulViewModel.addSubscription): [state] is its running state (the loading flag the
 * screen shows), [events] its one-off results and errors, which the view model forwards to the
 * screen as events.
 */
interface SignUpSource {
    val state: Flow<Any?>
    val events: Flow<Any?>
}
