package unnamed

import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Handles the execution of configured handlers.
 */
class ConsentHandlerRunner(val app: PregBabyApplication, val prefs: AppPreferences) {
    /**
     * Lazily initializes and gets the list of configured handlers.
     */
    private val handlers: List<MigrationHandler> by lazy { listOf(StorageMigrator(this)) }
    /**
     * Executes all configured handlers, then stores the migrated version.
     */
    suspend fun runHandlers() {
        // Handlers run one after another. If one throws, the version below is not stored.
        handlers.forEach { it.migrate() }
        StoredValue.updatePreference((prefs as AppPreferencesImpl).previousLaunchAppVersion, "6.14.0")
    }
}
