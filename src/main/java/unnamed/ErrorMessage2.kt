package unnamed

/**
 * A LoadResult carrying an error message, printed as Error(message=...).
 */
data class ErrorMessage2(val message: String) : LoadResult {
    override fun toString(): String = "Error(message=$message)"
}
