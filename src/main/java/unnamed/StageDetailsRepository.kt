package unnamed

import android.content.Context

import com.fenvetix.pregnancytracker.R

import java.util.Collections

import kotlin.collections.LinkedHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for fetching stage details artifact.
 */
class StageDetailsRepository(
    val context: Context,
    val config: StageDetailsConfig,
    val htmlCache: CoreRepository,
    val remoteSource: ProviderHolder,
    parserSettings: HtmlParserSettings,
    parserContext: HtmlParserContext,
) {

    val scope: EventChannel = newEventChannel(null, 6)

    /**
     * Each single call locks the map, but iterating it still needs a manual lock on it.
     * LinkedHashMap keeps insertion order.
     */
    val cacheMap: MutableMap<Any?, Any?> = Collections.synchronizedMap(LinkedHashMap())

    val yourBabyCache = FlowOperator2(24, latestFlow(scope, RequestLambda(null, this, 9)), CatchLambda(3, null, 0))

    /**
     * The four column caches all derive from yourBabyCache and do their mapping on
     * Dispatchers.Default.
     */
    val pregnancyCache = FlowOperator2(
        24,
        flowOnDispatcher(FlowMapper(13, FlowSelector(yourBabyCache, 3), this), Dispatchers.Default),
        CatchLambda(3, null, 2)
    )

    val babyCache = FlowOperator2(
        24,
        flowOnDispatcher(FlowMapper(14, FlowSelector(yourBabyCache, 4), this), Dispatchers.Default),
        CatchLambda(3, null, 1)
    )

    val toddlerCache = FlowOperator2(
        24,
        flowOnDispatcher(FlowMapper(15, FlowSelector(yourBabyCache, 5), this), Dispatchers.Default),
        CatchLambda(3, null, 3)
    )

    val mediaCache = FlowOperator2(
        24,
        flowOnDispatcher(FlowMapper(16, FlowSelector(yourBabyCache, 6), this), Dispatchers.Default),
        CatchLambda(3, null, 4)
    )

    val htmlParser = ViewModelLazy(
        ValueProvider(HtmlParserModule(parserSettings, parserContext), 22),
        parserSettings,
        parserContext,
        ParserConfigLambda(23)
    )

    private suspend fun fetchFromRemote(apiResult: ApiResult<StageDetailsData>): ApiResult<StageDetailsResult> {
        // An ApiError is passed through unchanged. On success only the YourBaby column is built.
        return when (apiResult) {
            is ApiError -> asFailure(apiResult)
            is ApiSuccess -> {
                val details = apiResult.data
                val userStageDay = details.userStageDay
                val itemsYourBaby = details.yourBabyData
                val contentStageDay = details.contentStageDay
                val contentYourBaby = buildStageDetails(details, StageDetailLabel.YourBaby, itemsYourBaby.html, itemsYourBaby.sourcesHtml)
                val userTimingMetadataYourBaby = itemsYourBaby.userTimingMetadata
                val openingSentenceYourBaby = itemsYourBaby.openingSentence
                // loadJson runs on Dispatchers.IO so the caller's dispatcher is not blocked.
                val yourBabyJson = withContext(Dispatchers.IO) { remoteSource.loadJson(contentStageDay) }
                ApiSuccess(StageDetailsResult(userStageDay, contentStageDay, contentYourBaby, userTimingMetadataYourBaby, openingSentenceYourBaby, yourBabyJson))
            }
        }
    }

    private fun cacheKey(key: StageDetailsKey): String {
        // For example, codes 12 and 14 give the key "12:14".
        return "${key.userStageDay.key}:${key.contentStageDay.key}"
    }

    fun buildStageDetails(response: StageDetailsData, label: StageDetailLabel, html: String, sourcesHtml: String?): StageDetailsColumn {
        val excludeFromAdvertising = response.excludeFromAdvertising
        val stageId = response.contentStageDay.key
        // Empty HTML yields an empty list without creating a parser.
        val contentToplistBackdrop = if (html.isEmpty()) {
            emptyList()
        } else {
            val parser = htmlParser.create(
                HtmlParserConfig("StageDetailsHtmlParser.$label", context.getString(R.string.baby_center_base_url))
            )
            try {
                parser.parseHtml(html)
            } catch (e: Throwable) {
                AppLog.error("StageDetailsRepository", e) { "Failed to parse HTML for $label column. (Id: $stageId)" }
                emptyList()
            }
        }
        val ctaColumns = if (!sourcesHtml.isNullOrEmpty()) {
            val parser = htmlParser.create(
                HtmlParserConfig("StageDetailsHtmlParser.$label", context.getString(R.string.baby_center_base_url))
            )
            try {
                val parsed = parser.parseHtml(sourcesHtml)
                // Default sources are only added when the column lists its own sources
                val defaultSources = if (parsed.isEmpty()) {
                    emptyList()
                } else {
                    context.resources.openRawResource(R.raw.article_sources_default).buffered().use {
                        parser.parseStream(it)
                    }
                }
                // The default sources always come before the column's own. If reading the raw
                // resource fails, the parsed sources are dropped too.
                defaultSources + parsed
            } catch (e: Throwable) {
                AppLog.error("StageDetailsRepository", e) { "Failed to parse HTML for $label column disclaimer. (Id: $stageId)" }
                emptyList()
            }
        } else {
            emptyList()
        }
        // This copy lets the entries added below leave response.adParams unchanged.
        val adParams = LinkedHashMap(response.adParams)
        // Replaces any "ct" value already in the response.
        adParams["ct"] = listOf(label.contentType)
        // When advertising is excluded, targeting is ignored entirely. Empty zdid or p2 values are
        // never added.
        val adTargeting = response.adTargeting?.takeIf { !excludeFromAdvertising }
        if (adTargeting != null) {
            val zdid = adTargeting.zdid
            if (zdid.isNotEmpty()) {
                adParams["zdid"] = listOf(zdid)
            }
            if (adTargeting.p2.isNotEmpty()) {
                adParams["p2"] = adTargeting.p2
            }
        }
        return StageDetailsColumn(
            response.gestationalAgeDays,
            response.title,
            StageDetails(
                response.summary,
                contentToplistBackdrop,
                ctaColumns,
                ArtifactAdsMetadata(adParams, excludeFromAdvertising)
            )
        )
    }

}
