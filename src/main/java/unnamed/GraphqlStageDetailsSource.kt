package unnamed

import com.fenvetix.pregbaby.api.model.stagedetails.UserStageImages
import com.fenvetix.service.graphql.GraphqlApi
import com.fenvetix.utils.android.json.JsonUtils

/**
 * The stage details' page source (GraphqlSessionProvider builds it for StageDetailsRepository from
 * the web endpoints and the Moltres client): the page of a [StageDetailsKey] is the content stage
 * day's stage page ([StageDetailsQuery]), its URLs resolved against [endpoints]. The summary is the
 * highlights for the app, else the summary; the page's footnote is each column's sources. A page
 * without an id, a URL, a title or a summary is an error, as are the stage's cards without a caption
 * or HTML. The metadata pairs are the page's ad targeting; no affiliate (ZD) model comes with it.
 * (The caller named it SessionHolder, an R8 name that other callers give to unrelated classes.)
 */
class GraphqlStageDetailsSource(private val endpoints: Analytics2, moltres: GraphqlApi.Moltres) :
    StoreHelper(moltres, "StageDetails.Graphql"), StageDetailsConfig {

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchStageDetails(key: StageDetailsKey): ApiResult<StageDetailsData> {
        val result = StoreHelper.runWithApi(this, StageDetailsQuery(key.contentStageDay.key)) { data ->
            toDetails(key, data as Map<String, Any?>)
        } ?: ApiError(type = ApiErrorType.InvalidRequest)
        return result as ApiResult<StageDetailsData>
    }

    @Suppress("UNCHECKED_CAST")
    private fun toDetails(key: StageDetailsKey, data: Map<String, Any?>): StageDetailsData {
        val info = (data["stageInfo"] as? List<Map<String, Any?>>)?.firstOrNull() ?: error("Missing stage data")
        val page = info["stagePage"] as? Map<String, Any?> ?: error("Missing stagePage")
        val content = (info["stage"] as? Map<String, Any?>)?.get("content") as? Map<String, Any?> ?: error("Missing stage")
        val urls = (page["urlMappings"] as? List<Map<String, Any?>>).orEmpty()
            .mapNotNull { (it["url"] as? String)?.let(::UrlMappingDetails) }
        val pageUrl = ContentUrls.resolveFirstUrl(endpoints, ArrayList(urls)) ?: error("Missing stagePage.urlMappings")
        val artifactId = (page["id"] as? Number)?.toLong() ?: (page["id"] as? String)?.toLongOrNull() ?: error("Missing stagePage.id")
        val title = page["title"] as? String ?: error("Missing stagePage.title")
        val footnote = page["footnote"] as? String
        val summary = page["highlightsForApp"] as? String ?: page["summary"] as? String
            ?: error("Missing stagePage.highlightsForApp and summary")
        val targeting = ((page["metadata"] as? Map<String, Any?>)?.get("pairs") as? List<Map<String, Any?>>).orEmpty()
            .mapNotNull { pair ->
                val name = pair["name"] as? String
                val value = pair["value"] as? String
                if (name.isNullOrEmpty() || value.isNullOrEmpty()) null else name to value
            }.toMap()
        val sizeImages = (content["sizeComparisons"] as? List<Map<String, Any?>>).orEmpty().mapNotNull { comparison ->
            val url = imageUrl(comparison["imagePath"] as? String) ?: return@mapNotNull null
            val theme = comparison["sizeComparisonTheme"] as? Map<String, Any?>
            val themeId = (theme?.get("id") as? Number)?.toLong()?.toString() ?: theme?.get("id") as? String ?: ""
            UserStageImages.SizeImage(url, comparison["size"] as? String ?: "", themeId, "", theme?.get("default") == true)
        }
        val babyTitle = content["yourBabyCaption"] as? String ?: error("Missing stage.yourBabyCaption")
        val babyHtml = content["yourBabyHtml"] as? String ?: error("Missing stage.yourBabyHtml")
        val bodyTitle = content["yourBodyCaption"] as? String ?: error("Missing stage.yourBodyCaption")
        val bodyHtml = content["yourBodyHtml"] as? String ?: error("Missing stage.yourBodyHtml")
        return StageDetailsData(
            key.userStageDay,
            key.contentStageDay,
            artifactId,
            pageUrl,
            title,
            page["doNotTrack"] == true,
            targeting,
            SummaryData(summary, footnote),
            BabySizeData(sizeImages),
            YourBabyData(babyTitle, images(content["yourBaby"]), hotspots(content["yourBabyHotspots"]), babyHtml, footnote),
            YourBodyData(bodyTitle, images(content["yourBody"]), hotspots(content["yourBodyHotspots"]), bodyHtml, footnote),
            null,
        )
    }

    /** A card's image URLs (its imageData's images), resolved against the endpoints; SVGs left out. */
    @Suppress("UNCHECKED_CAST")
    private fun images(card: Any?): ArrayList<String> {
        val paths = ((card as? Map<String, Any?>)?.get("imageData") as? Map<String, Any?>)?.get("images") as? List<Any?>
        return paths.orEmpty().mapNotNullTo(ArrayList()) { imageUrl(it as? String) }
    }

    /**
     * A card's hotspots, served as JSON text (each one's id, x, y and caption), as the stage service
     * parses them: one missing any of the four is left out, and text that can't be read gives none.
     */
    private fun hotspots(json: Any?): List<Hotspot> =
        JsonUtils.fromJson<List<Map<String, Any?>?>>(json as? String ?: "").orEmpty().mapNotNull { item ->
            if (item?.get("id") == null) return@mapNotNull null
            Hotspot(item["caption"] as? String ?: return@mapNotNull null, (item["x"] as? Number ?: return@mapNotNull null).toDouble(),
                (item["y"] as? Number ?: return@mapNotNull null).toDouble())
        }

    private fun imageUrl(path: String?): String? =
        path?.trim()?.takeIf { it.isNotEmpty() && !it.endsWith(".svg") }?.let { ContentUrls.resolveUrl(endpoints, it) }
}
