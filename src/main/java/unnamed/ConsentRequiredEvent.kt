package unnamed

/** The loyalty opt-in needs the user's consent first: the screen opens the consent hard stop. */
object ConsentRequiredEvent : OptInEvent
