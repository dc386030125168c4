package unnamed

/** How an app calendar [SyncState] is stored as a preference: by its constant name. */
object SyncStatePreferences {
    @JvmStatic
    fun toPreferenceValue(state: SyncState): String = state.name
}
