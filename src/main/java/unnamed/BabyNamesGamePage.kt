package unnamed

/**
 * A page of the baby names game's card stack: a name to react to (Name), a tutorial step, an
 * affirmation, an ad, or the loading and error pages. The game's view model emits the current one.
 */
interface BabyNamesGamePage
