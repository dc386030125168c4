/*
 * Collects each upstream value as ConsentFeedData, runs it through FeedRepository.transformState
 * with processor and options, and emits the result to next.
 */
package unnamed

class ChainedFlowCollector(
    @JvmField val next: FlowCollector<Any?>,
    @JvmField val processor: FeedRepository,
    @JvmField val options: FeedConfig,
    // Both variants transform and forward the value the same way
    @JvmField val caseId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val transformer = processor
        // A value of any other type throws ClassCastException.
        val user = value as ConsentFeedData
        val transformed = FeedRepository.transformState(transformer, user, options)
        val nextProcessor = next
        nextProcessor.emit(transformed)
    }
}
