package unnamed

/**
 * Where the member stands in the Babble game, as the home feed's brain-break module and the game's
 * reminder notification read it: the game completed (today), or in progress.
 */
sealed interface BabbleGameState {

    /** The game has been completed. */
    sealed interface Completed : BabbleGameState {

        /** Completed today: nothing to remind about. */
        data object CompletedToday : Completed
    }

    /** The game has been started and not finished. */
    data object InProgress : BabbleGameState
}
