package unnamed

/**
 * The one-off events of the content collection topics filter (ContentCollectionTopicsFilterActivity
 * .handleEvent): the user goes back ([BackEvent]) or the filter closes ([CloseEvent]); both close
 * the screen.
 */
sealed interface ContentCollectionTopicsFilterAction
