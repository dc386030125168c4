package unnamed

class TimestampUpdateLambda(
    private val owner : TimestampTracker,
    private val kind: Int
) : suspend (CoroutineScopeHolder) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScopeHolder) {
        // Wall-clock milliseconds since the epoch, so values can jump if the device clock changes.
        val timestamp = System.currentTimeMillis()
        // Kind 0 records into the first timestamp, any other kind into the second
        when (kind) {
            0 -> owner.firstTimestamp.emit(timestamp)
            else -> owner.secondTimestamp.emit(timestamp)
        }
    }
}
