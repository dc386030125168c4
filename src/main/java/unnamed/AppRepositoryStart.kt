package unnamed

import kotlinx.coroutines.flow.collect

/**
 * Started at the splash screen in the repository's own scope: follows the profile, so that
 * preferences, work, analytics and widgets keep in step with each change of the user.
 */
class AppRepositoryStart(
    private val repository: AppRepository,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        repository.stateFlow.collect()
    }
}
