package unnamed

/** One step of the app's data migration on start (ConsentHandlerRunner runs them in order). */
interface MigrationHandler {
    /** Migrates this handler's stored data; a throw stops the run before the version is stored. */
    suspend fun migrate()
}
