package unnamed

/**
 * The push soft-ask state as it is stored in the preferences: the phase's name.
 */
object ToPreferenceValueFunction4 : (ReminderPhase) -> String {
    override fun invoke(state: ReminderPhase): String = state.name
}
