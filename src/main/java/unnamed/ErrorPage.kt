package unnamed

/** The baby names game's page after loading the next names failed; a swipe on it queues nothing. */
object ErrorPage : BabyNamesGamePage
