package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * A part of a sign-up form that a view model subscribes to (BaseStatefulViewModel.addSubscription):
 * what it sends on [uiEvents] (a loading flag, a loaded consent feed ...) is merged into the form's
 * state (SubscriptionObserver), what it sends on [navEvents] (field errors, results) reaches the
 * screen once each (SubscriptionJob).
 */
interface SignUpSource {
    val uiEvents: Flow<Any?>
    val navEvents: Flow<Any?>
}
