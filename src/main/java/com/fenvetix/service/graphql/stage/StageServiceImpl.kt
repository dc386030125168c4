package com.fenvetix.service.graphql.stage

import com.fenvetix.service.graphql.GraphqlApi
import unnamed.ApiResult
import unnamed.BodyCategory
import unnamed.StageImagesData
import unnamed.StageImagesQuery
import unnamed.StageService
import unnamed.StoreHelper
import unnamed.UserStageImage

/**
 * The stage images' source over the Federation GraphQL API (UserStageImagesDownloadWorker's
 * StageService): the stageImages query for the stage ids, each answer row a [UserStageImage] of
 * [marketLocale] under its stage's name: the your-baby and your-body images by colour (the
 * subtype), and the baby-size comparison images by theme (the subtype, default as the theme says).
 * Rows without a URL are left out.
 */
class StageServiceImpl(api: GraphqlApi.Federation) : StoreHelper(api, LOGGER_TAG), StageService {

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchUrls(ids: List<Long>, marketLocale: String): ApiResult<List<UserStageImage>> =
        runWithApi(this, StageImagesQuery(ArrayList(ids.map { it.toInt() }))) { data ->
            val images = ArrayList<UserStageImage>()
            (data as StageImagesData).stages?.stages.orEmpty().forEach { item ->
                val stage = item?.stage ?: return@forEach
                val name = stage.name ?: return@forEach
                for ((type, stageImage) in listOf(BodyCategory.Baby to stage.yourBaby, BodyCategory.Body to stage.yourBody)) {
                    stageImage?.images.orEmpty().forEach { image ->
                        val url = image?.desktopImageUrl
                        if (!url.isNullOrEmpty()) {
                            images.add(UserStageImage(0, marketLocale, name, type, image.color.orEmpty(), false, url))
                        }
                    }
                }
                stage.sizeComparisons.orEmpty().forEach { comparison ->
                    val url = comparison?.imageNonSvg
                    if (!url.isNullOrEmpty()) {
                        val theme = comparison.sizeComparisonTheme
                        images.add(UserStageImage(0, marketLocale, name, BodyCategory.Size, theme?.id.orEmpty(), theme?.default == true, url))
                    }
                }
            }
            images
        } as ApiResult<List<UserStageImage>>

    private companion object {
        private const val LOGGER_TAG = "StageImages.Graphql"
    }
}
