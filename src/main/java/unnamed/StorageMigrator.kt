package unnamed

import android.os.Build
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.ScopedStorageMigrationWorker

/**
 * The start-up migration step (ConsentHandlerRunner's handler) that moves the app's files out of
 * the shared public folders once the device uses scoped storage (Android 10 and up): until the
 * datastore records the move, it queues the scoped storage migration worker, which moves the
 * birth plan, bumpie photos and video and memories and then records it.
 */
class StorageMigrator(private val runner: ConsentHandlerRunner) : MigrationHandler {
    override suspend fun migrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !runner.app.datastore.isScopedStorageMigrationDone) {
            ScopedStorageMigrationWorker.enqueue(runner.app)
        }
    }
}
