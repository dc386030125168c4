/*
 * Turns the payload, a migration manager, into the upgrade migrations to run: it reads the version
 * stored by the last run and, when that parses, builds three migrations that start from it, else
 * returns an empty list. The handlers take their application, repositories, settings and services
 * from the graph App holds, so that graph must be set before invoke is called. The list keeps the
 * order scoped storage, service, then the 6.08.0 migration.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication

/**
 * The app upgrade's migrations as the migration manager lists them (once SwitchTask kind 1, R8
 * merged it there): from the last run version, the scoped-storage, service and 6.08.0 version
 * migrations. The migration framework it builds on (MigrationManager, AppMigration, the steps and
 * handlers) is not in the tree and no app code builds this task, so it stays out (README).
 */
class AppMigrationTask(val payload: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        return run {
                val migrationManager = payload as MigrationManager
                // The read blocks until the stored value is there; null means no version was ever
                // recorded, so no migration is built.
                val lastVersion = BlockingValues.read(
                    (migrationManager.preferences as VersionPreferences).lastVersion
                ) as String?
                val fromVersion = if (lastVersion != null) {
                    // Any throwable from a malformed stored string counts as no start version,
                    // like none stored, so the run ends with an empty list.
                    try {
                        AppVersion(lastVersion)
                    } catch (e: Throwable) {
                        null
                    }
                } else {
                    null
                }
                if (fromVersion != null) {
                    // These steps and the scoped-storage handler share the one migration manager.
                    val steps = listOf(
                        StandaloneMigrationStep(1, null),
                        ManagerMigrationStep(migrationManager, null, 0)
                    )
                    val scopedStorageMigration = AppMigration(
                        fromVersion,
                        steps,
                        migrationManager::handleScopedStorageMigration,
                        2
                    )
                    val serviceHandler = ServiceMigrationHandler()
                    val component = App.appComponent
                    serviceHandler.application = component.applicationHolder.value as PregBabyApplication
                    serviceHandler.dataRepository = component.dataRepositoryProvider.get() as DataRepository
                    serviceHandler.appSettings = component.appSettingsProvider.get() as AppSettings
                    serviceHandler.userRepository = component.userRepositoryProvider.get() as UserRepository
                    // The service migration passes no step list, only its handler.
                    val serviceMigration = AppMigration(fromVersion, null, serviceHandler, 6)
                    // Only the third migration names a target version as well as the start
                    // version.
                    val targetVersion = AppVersion("6.08.0")
                    val versionSteps = listOf(ManagerMigrationStep(migrationManager, null, 1))
                    val versionHandler = VersionMigrationHandler()
                    val versionComponent = App.appComponent
                    versionHandler.appSettings = versionComponent.appSettingsProvider.get() as AppSettings
                    versionHandler.accountService = versionComponent.accountServiceProvider.get() as AccountService
                    versionHandler.workScheduler = versionComponent.workSchedulerProvider.get() as WorkScheduler
                    listOf(
                        scopedStorageMigration,
                        serviceMigration,
                        AppMigration(fromVersion, targetVersion, versionSteps, versionHandler)
                    )
                } else {
                    emptyList<Any>()
                }
        }
    }
}
