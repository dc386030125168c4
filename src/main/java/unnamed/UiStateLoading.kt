/*
 * A loading state whose instances all equal each other and share one hash taken from the class.
 * toString also shows that hash.
 */
package unnamed

class UiStateLoading : CalendarLoadingState(), UiState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "UiState.Loading[${javaClass.hashCode()}]"
    }

}
