package unnamed

/** Sign-up's navigation event when the form shows the state field and it was left blank; [message] is shown. */
data class MissingStateError(val message: String)
