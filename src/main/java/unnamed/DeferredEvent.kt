package unnamed

/** The loyalty opt-in enrolment was deferred: the screen tells the user so. */
object DeferredEvent : OptInEvent
