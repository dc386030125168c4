package unnamed

/** The result of the resetPasswordRequest mutation: its `ok` field, null when the server sent none. */
data class ResetPasswordPayload(@JvmField val success: Boolean?)
