package unnamed

/** Where the home feed gets the member's registry summary for a pregnancy (RegistryInfoRepository). */
interface RegistryInfoSummaryProvider {
    suspend fun getRegistryInfoSummary(id: Long): ApiResult<RegistryInfoSummary>
}
