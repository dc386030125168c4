package unnamed

/** The content collection topics filter goes back: the screen closes. */
object BackEvent : ContentCollectionTopicsFilterAction
