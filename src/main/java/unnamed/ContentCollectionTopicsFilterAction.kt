package unnamed

/**
 * The one-off events of the content collection topics filter screen
 * (ContentCollectionTopicsFilterActivity.handleEvent): back ([BackEvent]) and close ([CloseEvent]),
 * both of which close the screen.
 */
sealed interface ContentCollectionTopicsFilterAction
