/*
 * Calendar loading state where every InitialUiState instance equals every other one.
 */
package unnamed

class InitialUiState : CalendarLoadingState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Other classes never match, subclasses included, and so does null.
        return InitialUiState::class.java == other?.javaClass
    }

    override fun hashCode(): Int = InitialUiState::class.java.hashCode()

    override fun toString(): String = "UiState.Initial[${InitialUiState::class.java.hashCode()}]"
}
