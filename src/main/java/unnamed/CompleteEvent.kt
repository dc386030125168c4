package unnamed

/** The loyalty opt-in enrolment completed: the screen plays its completion animation. */
object CompleteEvent : OptInEvent
