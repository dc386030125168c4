package unnamed

/**
 * kotlinx.coroutines' child job start with a timestamp. This code was merged into AppUtils2 (R8); no
 * app code calls it, so it stays out of the build.
 */
object CoroutineChildJobs {

    fun launchChildJob(owner: FlowOwner, timestamp: Long, function: suspend () -> Unit) {
        owner.startChild(
            ResumableState(owner, TimestampHolder(timestamp), ResultLoader, CoroutineDispatcherType.instance, FlowDefaults.handler, function, null),
            false
        )
    }
}
