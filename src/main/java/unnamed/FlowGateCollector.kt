/*
 * Emits a LoadingState into the flow when disabled; when enabled it emits ErrorEvent(null) first,
 * then the ConsentStatusResult that StoreHelper.runWithApi obtains from the store's repository.
 */
package unnamed

class FlowGateCollector(
    private val dependencies: HomeFeedStore
) {

    suspend fun collect(flow: tx3, enabled: Boolean, elapsed: Long) {
        if (!enabled) {
            flow.g(LoadingState())
        } else {
            flow.g(ErrorEvent(null))

            val source = dependencies.value as ConsentSource
            val api = source.repository as ConsentRepository

            val apiResult = StoreHelper.runWithApi(api, ApiCallConfig(), ItemSourceLambda(api, null, 0)) as ConsentStatusResult
            flow.g(apiResult)
        }
    }
}
