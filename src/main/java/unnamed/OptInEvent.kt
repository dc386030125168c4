package unnamed

/**
 * The one-off events of the loyalty opt-in screen (LoyaltyOptInActivity.handleEvent): the flow
 * closes ([CloseEvent]), the enrolment completes ([CompleteEvent]), consent is required first
 * ([ConsentRequiredEvent]), or the enrolment was deferred ([DeferredEvent]).
 */
sealed interface OptInEvent
