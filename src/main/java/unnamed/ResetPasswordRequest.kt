package unnamed

/**
 * toString prints "Data(...)" instead of the class name.
 */
internal data class ResetPasswordRequest(val resetPasswordRequest: ResetPasswordPayload?) : BabyNamesState {
    override fun toString(): String = "Data(resetPasswordRequest=$resetPasswordRequest)"
}
