package unnamed

import androidx.datastore.core.CorruptionException

/**
 * androidx.datastore's corruption handler that rethrows (no replacement data). This code was merged into AppUtils3 (R8); no app code constructs it, so it stays out of the build.
 */
class RethrowCorruptionHandler : CorruptionCallback {
    override fun handleCorruption(ex: CorruptionException): Any? {
        // Rethrowing means corrupt data is never replaced with defaults.
        throw ex
    }
}
