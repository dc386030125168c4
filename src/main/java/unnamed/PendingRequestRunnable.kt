package unnamed

/**
 * Hands a pending request to its queue. It was kind 27 of AutoScrollRunnable.
 */
class PendingRequestRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val request = this.target as PendingRequest
        request.queue.execute(request)
    }
}
