/*
 * Turns stage-details requests into per-tab flows of API results. Keys emitted into scope drive
 * yourBabyCache, which loads the page of the latest key and reuses pages kept in cacheMap; a load
 * still running is cancelled when a newer key arrives. The other flows each map that page into one
 * tab's content through buildStageDetails, which parses the column HTML and its sources into
 * blocks and builds ad parameters. Errors from the load pass through unchanged, and thrown
 * exceptions become ApiError results. Each flow is cold, so every collector runs its own load, and
 * the map lets later collectors reuse a page that loaded successfully.
 */
package unnamed

import android.content.Context

import com.fenvetix.pregnancytracker.R

import java.util.Collections

import kotlin.collections.LinkedHashMap

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext

import org.json.JSONArray

/**
 * Repository for fetching stage details artifact.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class StageDetailsRepository(
    val context: Context,
    val config: StageDetailsConfig,
    val htmlCache: CoreRepository,
    val remoteSource: ProviderHolder,
    parserSettings: ContextHolder,
    parserContext: DataHolder,
) {

    /** The stage-details requests ([StageDetailsKey]s); the latest one is what the caches load. */
    val scope: EventChannel = MutableSharedFlow(1, 6)

    /**
     * The map is synchronized because loads can run from several collectors at once. Keys come
     * from cacheKey and values are pages; this class only adds entries, each after a successful
     * fetch.
     */
    val cacheMap: MutableMap<Any?, Any?> = Collections.synchronizedMap(LinkedHashMap())

    /** The whole stage page of the latest request (a cached page when its key was loaded before). */
    val yourBabyCache: Flow<ApiResult<StageDetailsData>> = scope.filterIsInstance<StageDetailsKey>()
        .mapLatest { key -> loadPage(key) }
        .catch { e -> emit(CalendarUtils.toApiError(e)) }

    /**
     * Holds the your-body tab content. The flowOn moves this mapping, and the page load upstream
     * of it, onto the Default dispatcher.
     */
    val pregnancyCache = yourBabyCache
        .map { result -> if (result is ApiSuccess) ApiSuccess(yourBody(result.data)) else result }
        .flowOn(Dispatchers.Default)
        .catch { e -> emit(CalendarUtils.toApiError(e)) }

    /**
     * Holds the your-baby tab content, which also reads the video list on the IO dispatcher for
     * each successful page.
     */
    val babyCache = yourBabyCache
        .map { result -> if (result is ApiSuccess) fetchFromRemote(result) else result }
        .flowOn(Dispatchers.Default)
        .catch { e -> emit(CalendarUtils.toApiError(e)) }

    /**
     * Holds the highlights column, built from the page's summary HTML and sources.
     */
    val toddlerCache = yourBabyCache
        .map { column(it, StageDetailLabel.Highlights) { d -> d.summaryData.html to d.summaryData.sourcesHtml } }
        .flowOn(Dispatchers.Default)
        .catch { e -> emit(CalendarUtils.toApiError(e)) }

    /**
     * The pick gives empty HTML and empty sources, so this column has no content or source blocks,
     * only a title and ad metadata.
     */
    val mediaCache = yourBabyCache
        .map { column(it, StageDetailLabel.BabySize) { "" to "" } }
        .flowOn(Dispatchers.Default)
        .catch { e -> emit(CalendarUtils.toApiError(e)) }

    /**
     * There is one factory per repository; buildStageDetails asks it for a new parser for each
     * HTML string it parses.
     */
    val htmlParser = HtmlParserFactory(
        ControllerCallback(context, 0),
        parserSettings,
        parserContext,
        null
    )

    /** The page of [key]: from [cacheMap] when it was loaded before, else from [config]'s source. */
    private suspend fun loadPage(key: StageDetailsKey): ApiResult<StageDetailsData> {
        // Keys differ for each pair of user day and content day, so a hit skips the fetch and
        // returns the stored page.
        val cacheKey = cacheKey(key)
        (cacheMap[cacheKey] as? StageDetailsData)?.let { return ApiSuccess(it) }
        val result = withContext(Dispatchers.IO) { config.fetchStageDetails(key) }
        // Only successes are stored, so after an error the page is fetched again the next time the
        // same key arrives.
        if (result is ApiSuccess) cacheMap[cacheKey] = result.data
        return result
    }

    /** One column of a loaded page, its HTML and sources picked by [pick]; errors pass through. */
    private fun column(
        result: ApiResult<StageDetailsData>,
        label: StageDetailLabel,
        pick: (StageDetailsData) -> Pair<String, String?>
    ): ApiResult<StageDetailsColumn> = when (result) {
        is ApiError -> result
        is ApiSuccess -> {
            val (html, sourcesHtml) = pick(result.data)
            ApiSuccess(buildStageDetails(result.data, label, html, sourcesHtml))
        }
    }

    /**
     * Builds the your-baby tab from the column made from yourBabyData, the video id found for the
     * content day, and the page's images. An ApiError passes through as it is.
     */
    private suspend fun fetchFromRemote(apiResult: ApiResult<StageDetailsData>): ApiResult<YourBaby> {
        return when (apiResult) {
            is ApiError -> apiResult
            is ApiSuccess -> {
                val details = apiResult.data
                val userStageDay = details.userStageDay
                val itemsYourBaby = details.yourBabyData
                val contentStageDay = details.contentStageDay
                val contentYourBaby = buildStageDetails(details, StageDetailLabel.YourBaby, itemsYourBaby.html, itemsYourBaby.sourcesHtml)
                // Reading the stream blocks, so it runs on the IO dispatcher.
                val yourBabyJson = withContext(Dispatchers.IO) { loadJson(contentStageDay) }
                // Every image gets the TanDeep skin tone; null hotspots are dropped below.
                val images = itemsYourBaby.images.map { SelectedImage(SkinTone.TanDeep, it, null) }
                ApiSuccess(YourBaby(userStageDay, contentStageDay, article(details, contentYourBaby), selectedImage(images),
                    images, itemsYourBaby.hotspots.filterNotNull(), null, yourBabyJson, false, null, null, null))
            }
        }
    }

    /** The your-body tab's state of a loaded page ([StageDetailsYourBodyFragment] binds it). */
    private fun yourBody(details: StageDetailsData): YourBodyContent {
        val body = details.yourBodyData
        val column = buildStageDetails(details, StageDetailLabel.YourBody, body.html, body.sourcesHtml)
        // A null image list becomes empty here, while hotspots are passed on without filtering,
        // unlike in the your-baby tab.
        val images = ArrayList(body.images.orEmpty().map { SelectedImage(SkinTone.TanDeep, it, null) })
        return YourBodyContent(details.userStageDay, details.contentStageDay, article(details, column), selectedImage(images),
            images, body.hotspots, null, false, null, null)
    }

    /** A column as the tabs' article: the page's id and URL with the column's title, content, sources and ads. */
    private fun article(details: StageDetailsData, column: StageDetailsColumn) = Article3(details.artifactId, details.pageUrl,
        ArtifactContent(title = column.title, body = column.content, sources = column.sources, adsMetadata = column.ads))

    /** The interactive image shown first: the first of [images] in the default skin tone (Datastore's). */
    private fun selectedImage(images: List<SelectedImage>) = SelectedImage(SkinTone.TanDeep, images.firstOrNull()?.url.orEmpty(), null)

    /** The video of [stageDay] in the your-baby video list that [remoteSource] opens, or null. */
    private fun loadJson(stageDay: StageDay): String? =
        (remoteSource.provider.invoke() as InputStream).bufferedReader().use { reader ->
            val stages = JSONArray(reader.readText())
            (0 until stages.length()).map { stages.getJSONObject(it) }
                .firstOrNull { it.optString("stage") == stageDay.key }
                ?.optString("videoId")
        }

    private fun cacheKey(key: StageDetailsKey): String {
        // With user day key "a" and content day key "b", the key is "a:b".
        return "${key.userStageDay.key}:${key.contentStageDay.key}"
    }

    /**
     * Builds one labelled column of a page. A parse failure is logged and yields an empty block
     * list, so bad HTML does not stop the column from being built.
     */
    fun buildStageDetails(response: StageDetailsData, label: StageDetailLabel, html: String, sourcesHtml: String?): StageDetailsColumn {
        val excludeFromAdvertising = response.excludeFromAdvertising
        val stageId = response.contentStageDay.key
        // Empty HTML skips the parser and yields no blocks.
        val contentToplistBackdrop = if (html.isEmpty()) {
            emptyList<BlockNode>()
        } else {
            // Each parse gets its own parser, configured with a name based on the label and with
            // the base URL string resource.
            val parser = htmlParser.createParser(
                Configuration2("StageDetailsHtmlParser.$label", context.getString(R.string.baby_center_base_url))
            )
            try {
                parser.parseHtmlText(html)
            } catch (e: Throwable) {
                AppLog.error("StageDetailsRepository", e) { "Failed to parse HTML for $label column. (Id: $stageId)" }
                emptyList<BlockNode>()
            }
        }
        val ctaColumns = if (!sourcesHtml.isNullOrEmpty()) {
            val parser = htmlParser.createParser(
                Configuration2("StageDetailsHtmlParser.$label", context.getString(R.string.baby_center_base_url))
            )
            try {
                val parsed = parser.parseHtmlText(sourcesHtml)
                // Default sources are only added when the column lists its own sources
                val defaultSources = if (parsed.isEmpty()) {
                    emptyList<BlockNode>()
                } else {
                    context.resources.openRawResource(R.raw.article_sources_default).buffered().use {
                        parser.parseHtmlStream(it)
                    }
                }
                // Default sources are placed before the column's own parsed sources.
                defaultSources + parsed
            } catch (e: Throwable) {
                // A failure in either the column's sources or the default file drops all sources
                // for this column.
                AppLog.error("StageDetailsRepository", e) { "Failed to parse HTML for $label column disclaimer. (Id: $stageId)" }
                emptyList<BlockNode>()
            }
        } else {
            emptyList<BlockNode>()
        }
        // This copy lets the entries added below leave response.adTargeting unchanged.
        val adParams = LinkedHashMap<String, Any?>(response.adTargeting)
        // ct is set to the label's content type, replacing any ct the page's targeting already
        // had.
        adParams["ct"] = listOf(label.contentType)
        // When excludeFromAdvertising is set, the zd model is ignored, and only the copied
        // targeting plus ct remain.
        val adTargeting = response.zdCoreModel?.takeIf { !excludeFromAdvertising }
        if (adTargeting != null) {
            val zdid = adTargeting.zdId
            if (zdid.isNotEmpty()) {
                adParams["zdid"] = listOf(zdid)
            }
            if (adTargeting.p.isNotEmpty()) {
                // Each entry of p is turned into text, so p of 3 and 7 gives p2 of "3" and "7".
                adParams["p2"] = adTargeting.p.map { it.toString() }
            }
        }
        return StageDetailsColumn(
            label,
            response.artifactId,
            response.pageTitle,
            contentToplistBackdrop,
            ctaColumns,
            ArtifactAdsMetadata(excludeFromAdvertising, adParams)
        )
    }
}
