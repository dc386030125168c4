package unnamed

import kotlin.Pair

/**
 * Loads the value from [ConnectionSource]. A failure is wrapped into [FailureResult]
 * together with the code reported by the source.
 */
internal suspend fun fetchContent(source: ConnectionSource): Pair<Any?, Boolean> {
    val message: Any = try {
        source.fetch(true)
    } catch (failure: Throwable) {
        FailureResult(failure, source.failureInfo().code())
    }
    // The flag is true on both paths, because a failure comes back as a FailureResult value and is
    // not rethrown.
    return Pair(message, true)
}

// Runs [block] between begin and end; success is marked only when the block completes.
internal suspend fun runWithSettings(settings: AppSettings, block: MigrationSuspendLambda): Any? {
    settings.begin()
    try {
        val result = block()
        settings.markSuccessful()
        return result
    } finally {
        settings.end()
    }
}
