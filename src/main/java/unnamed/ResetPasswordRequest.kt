/*
 * Wraps an optional reset-password payload as a BabyNamesState whose text form begins with Data(.
 */
package unnamed

data class ResetPasswordRequest(@JvmField val payload: ResetPasswordPayload?) : BabyNamesState {
    override fun toString(): String = "Data(resetPasswordRequest=$payload)"
}
