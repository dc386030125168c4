package unnamed

/**
 * Whether the update prompt may be shown for the user's current state ([SuspendSteps] builds it
 * from each user-state update): [eligible] by stage, and [unlimited] when the state is not a
 * limited one.
 */
data class PromptFlags(val eligible: Boolean, val unlimited: Boolean)
