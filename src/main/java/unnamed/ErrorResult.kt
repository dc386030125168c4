/*
 * Error UI state with optional message and data, also an empty-state model.
 */
package unnamed

data class ErrorResult<T>(val message: String? = null, val data: T? = null) : UiState, EmptyStateModel {
    override fun toString(): String = "Error(message=$message, data=$data)"
}
