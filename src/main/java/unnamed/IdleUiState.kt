package unnamed

/**
 * The panel's idle state: nothing is loading and there is no error. Any two instances compare
 * equal.
 */
class IdleUiState : UiState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "UiState.Idle[${javaClass.hashCode()}]"
    }
}
