/*
 * Wraps a game state as a content update. Two updates are equal exactly when their states are
 * equal, hashing follows the state, and toString deliberately omits the state.
 */
package unnamed

data class BabbleGameStateUpdate(val state: BabbleGameState) : ContentUpdate {
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            else -> when {
                other !is BabbleGameStateUpdate -> false
                state != other.state -> false
                else -> true
            }
        }

    override fun hashCode(): Int =
        state.hashCode()

    override fun toString(): String = "BabbleGameStateUpdate()"
}
