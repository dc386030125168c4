package unnamed

/**
 * The report-loss request failed because the session's sign-in is no longer valid; the screen
 * stays open and asks the user to sign in again.
 */
object AuthFailure : ReportLossEvent {
    override fun toString(): String = "AuthFailure"
}
