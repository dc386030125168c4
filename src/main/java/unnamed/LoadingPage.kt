package unnamed

/** The baby names game's page while the next names are loading; a swipe on it queues nothing. */
object LoadingPage : BabyNamesGamePage
