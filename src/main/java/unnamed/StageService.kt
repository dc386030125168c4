package unnamed

/**
 * The stage images' source the images download worker (UserStageImagesDownloadWorker) syncs the
 * local UserStageImage table with: the images of the stages [ids] for [marketLocale], as an
 * [ApiSuccess] of the image rows or the [ApiError] of the failed request.
 */
interface StageService {
    suspend fun fetchUrls(ids: List<Long>, marketLocale: String): ApiResult<List<UserStageImage>>
}
