/*
 * Exposes SyncStatePreferences.toPreferenceValue as a function object; the private constructor
 * leaves instance as the only one.
 */
package unnamed

class ToPreferenceValueFunction private constructor() : (SyncState) -> String {
    override operator fun invoke(state: SyncState): String {
        return SyncStatePreferences.toPreferenceValue(state)
    }

    companion object {
        @JvmField
        val instance = ToPreferenceValueFunction()
    }
}
