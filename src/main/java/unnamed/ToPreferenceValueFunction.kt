package unnamed

/**
 * Stateless, so the private constructor limits it to the single shared instance.
 */
class ToPreferenceValueFunction private constructor() : (AppCalendarSyncState) -> String {
    override operator fun invoke(state: AppCalendarSyncState): String {
        return toPreferenceValue(state)
    }

    companion object {
        @JvmField
        val instance = ToPreferenceValueFunction()
    }
}
