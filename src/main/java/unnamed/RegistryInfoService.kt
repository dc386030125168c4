package unnamed

interface RegistryInfoService {

    /**
     * Fetches the registry summary for one pregnancy, sent as a query parameter.
     */
    @Endpoint("registryinfo/summary")
    suspend fun getRegistrySummary(
        @QueryParam("pregnancyId") pregnancyId: Long,
    ): ApiResponse<RegistryInfoSummary2>
}
