package unnamed

/**
 * Where [StageDetailsRepository] loads its stage pages from: the page of a [StageDetailsKey] (the
 * user's stage day and the stage day shown), or the error of the failed load. The repository caches
 * each loaded page under its key.
 */
fun interface StageDetailsConfig {
    suspend fun fetchStageDetails(key: StageDetailsKey): ApiResult<StageDetailsData>
}
