package unnamed

/** A consent screen event: every required consent is given and saved, so the screen closes. */
object FinishEvent : ConsentRequirement
