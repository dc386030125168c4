package unnamed

/** AddChildViewModel's log line when the caller's child-created callback fails. */
class ChildCallbackErrorMessage : () -> String {
    override fun invoke(): String = "The child created callback failed"
}
