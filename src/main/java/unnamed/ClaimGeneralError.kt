package unnamed

/**
 * A reward claim that failed for a reason the app has no specific message for.
 */
object ClaimGeneralError : ClaimResult {
    override fun toString(): String = "ClaimGeneralError"
}
