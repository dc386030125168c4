package unnamed

import kotlinx.coroutines.launch

/**
 * The app repository's start, as the calendar repository hands it on (kind 3): logs the splash
 * steps and launches the repository's start in its own scope. R8 merged three more lambdas into
 * this class (an ad SDK's page-tag builder and two current-value getters of the profile requests);
 * no code builds those kinds, so their bodies stay out.
 */
class StartupTask(
    val kind: Int,
    var source: Any?,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (this.kind) {
            else -> {
                Logger.log("Splashscreen", null, LazyValueFactory2(24))
                Logger.log("Splashscreen", null, LazyValueFactory2(25))
                val repository = this.source as AppRepository
                Logger.logMessage("BcAppRepo", LogMessageSupplier2(15))
                // The launched work runs in the repository's scope; this returns Unit without
                // waiting for it.
                CoroutineLauncher.launch(repository.scope, block = AppRepositoryStart(repository))
                return Unit
            }
        }
    }
}
