package unnamed

/**
 * The "still loading" state of a screen or data flow, emitted before content or an error. It
 * carries no data, so every loading state is equal to every other.
 */
class LoadingState<T> : EmptyStateModel {
    override fun equals(other: Any?): Boolean = other is LoadingState<*>

    override fun hashCode(): Int = LoadingState::class.hashCode()

    override fun toString(): String = "LoadingState"
}
