/*
 * A Retrofit API that fetches one pregnancy's registry summary; the Response wrapper leaves the
 * HTTP status for callers to check.
 */
package unnamed

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RegistryInfoService {

    @GET("registryinfo/summary")
    suspend fun getRegistrySummary(
        @Query("pregnancyId") pregnancyId: Long,
    ): Response<RegistryInfoSummaryJson>
}
