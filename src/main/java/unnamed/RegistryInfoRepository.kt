package unnamed

import java.util.concurrent.CancellationException

class RegistryInfoRepository(
    val delegate: RegistryInfoService
) : RegistryInfoSummaryProvider {
    suspend fun getRegistryInfoSummary(id: Long): ApiResult<RegistryInfoSummary> {
        return try {
            val response = delegate.getRegistrySummary(id)
            ResultUtils.mapResult(
                response as retrofit2.Response<*>,
                BoundMemberReference(
                    1,
                    this,
                    RegistryInfoRepository::class.java,
                    "convertRegistryInfoSummary",
                    "convertRegistryInfoSummary(Lcom/fenvetix/service/registry/model/RegistryInfoSummaryJson;)Lcom/fenvetix/service/registry/model/RegistryInfoSummary;",
                    0,
                    10
                )
            )
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so it still propagates instead of being turned into a
            // failure response.
            throw exception
        } catch (error: Throwable) {
            // Any other error, including one raised while mapping, becomes a failure response
            // instead of being thrown.
            CalendarUtils.toFailure(error)
        }
    }
}
