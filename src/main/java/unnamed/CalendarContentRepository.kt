/*
 * Builds the calendar feed for a week from cards already fetched. buildFeed groups the cards by
 * stage mapping id and walks the stages in order. Where a card's artifact data is not yet set, it
 * loads it from the readable database through CardUtils. It sorts the cards into link, poll, tool
 * and video lists plus one shared list of shoppable slides. A lazily computed flag decides whether
 * a bundled stage-video list is read on the IO dispatcher, so that the matching video can be
 * dropped from the video section. loadContent is the flow entry point: it returns a placeholder
 * collector when either identifier is null and otherwise runs loadCalendarFeed on the IO
 * dispatcher.
 */
package unnamed


import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.analytics.Tracker
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.CalendarFeedData
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.calendar.model.RecommendedProductsData
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregbaby.ui.nav.calendar.model.VideoData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class CalendarContentRepository(
    val application: PregBabyApplication,
    private val feedSource: ProviderHolder,
    val calendarStore: WeekRangeResolver,
    val userSettings: S3ConfigLoader,
    private val feedConfig: BcRemoteConfig
) {
    val cardsByStageMappingId = mutableMapOf<String, MutableList<Card>>()
    /**
     * Evaluated once on first access, so both reads in buildFeed, the filter decision and the
     * value passed to VideoData, see the same Boolean.
     */
    private val featureFlag = lazy(DebugMessageSupplier2(this, 7))

    /**
     * Requires a non-empty stages list, because the first stage becomes the header. Within each
     * output list, cards keep stage order first and then their order within the stage.
     */
    suspend fun buildFeed(dueDate: String?, weekId: Long, cards: List<Card>, stages: List<StageDay>): CalendarFeedData {
        val videoCards = ArrayList<Card>()
        val linkCards = ArrayList<Card>()
        val toolCards = ArrayList<Card>()
        val pollCards = ArrayList<Card>()
        val slides = ArrayList<Slide>()

        // Cards are grouped by stage mapping id, then sorted into feed sections by type
        val map = cards.filterNotNull().groupBy { it.stageMappingId }

        var slideshowTitle: String? = null
        var slideshowImage: String? = null
        var slideshowId = 0
        var slideshowDoNotTrack = false
        var slideshowUrl: String? = null
        var topic: String? = null
        var subtopic: String? = null

        val dbHelper = DatabaseHelper.getInstance(application).readableDatabase

        stages.forEach { stage ->
            val stageCards = map[stage.key]
            // Stages with no cards under their key contribute nothing, and cards whose mapping id
            // matches no stage are never visited.
            if (stageCards.isNullOrEmpty()) {
                return@forEach
            }
            stageCards.forEach { card ->
                val type = card.type ?: ""
                when (type) {
                    "weeklySlideShow" -> {
                        val title = card.title
                        // If a week has several weekly slideshow cards, each one overwrites the
                        // title, image, id and URL, so the last one wins, while the slides of all
                        // of them accumulate in one list.
                        slideshowTitle = title
                        slideshowImage = card.imageUrl

                        if (card.artifactData == null) {
                            CardUtils.loadArtifacts(card, false, dbHelper)
                        }
                        val artifact = card.artifactData?.firstOrNull()

                        // Slides already on the artifact are used; otherwise they are read from
                        // the database. Only slides with a non-empty buy link are kept.
                        val slideList = (artifact?.slides ?: CardUtils.loadSlides(card, dbHelper))
                            .filter {
                                val url = it.buyLinkUrl
                                url != null && url.isNotEmpty()
                            }

                        if (artifact != null) {
                            slideshowId = artifact.id
                            slideshowDoNotTrack = artifact.doNotTrack
                            val baseUrl = artifact.baseUrl
                            val shareUrl = artifact.shareUrl
                            if (baseUrl != null && baseUrl.isNotEmpty() && shareUrl != null && shareUrl.isNotEmpty()) {
                                // The share URL is joined to the base URL with no separator, and
                                // only when both are non-empty; otherwise the feed gets an empty
                                // string.
                                slideshowUrl = baseUrl + shareUrl
                            }
                            topic = artifact.topic ?: ""
                            subtopic = artifact.subtopic ?: ""
                        }

                        slides.addAll(slideList)
                    }

                    "standard", "slideShow" -> {
                        // Link cards load their data only when it is absent, whereas poll and
                        // video cards call loadArtifacts on every build.
                        if (card.artifactData == null) {
                            CardUtils.loadArtifacts(card, true, dbHelper)
                            CardUtils.loadRelatedArtifacts(card, dbHelper)
                            if (type == "slideShow") {
                                card.artifactData?.firstOrNull()?.slides = CardUtils.loadSlides(card, dbHelper)
                            }
                        }
                        linkCards.add(card)
                    }

                    "poll" -> {
                        CardUtils.loadArtifacts(card, true, dbHelper)
                        pollCards.add(card)
                    }

                    "tool" -> {
                        toolCards.add(card)
                    }

                    "video" -> {
                        CardUtils.loadArtifacts(card, true, dbHelper)
                        CardUtils.loadRelatedArtifacts(card, dbHelper)
                        videoCards.add(card)
                    }
                }
            }
        }

        val headerStage = stages[0]
        var excludeVideoId: String? = null
        if (!(featureFlag.value as Boolean)) {
            excludeVideoId = null
        } else {
            // The bundled stream is read on the IO dispatcher; the result is null when the stage
            // has no entry or the read fails.
            val s = withContext(Dispatchers.IO) {
                yourBabyVideoOf(headerStage, feedSource.provider.invoke() as InputStream)
            }
            excludeVideoId = s
        }

        // Without an id every video card is kept. With one, only cards whose first artifact's
        // jwVideoId equals it are removed, and cards without artifacts stay, since null never
        // equals a non-empty id.
        val filteredVideos = if (excludeVideoId.isNullOrEmpty()) {
            videoCards
        } else {
            videoCards.filter { card ->
                card.artifactData?.firstOrNull()?.jwVideoId != excludeVideoId
            }
        }

        // Missing slideshow text fields become empty strings, while the image stays nullable and
        // is passed through as it is.
        val featuredSlides = RecommendedProductsData(
            dueDate,
            weekId,
            feedConfig.productsConfig.value,
            slideshowTitle ?: "",
            slides,
            topic ?: "",
            subtopic ?: "",
            slideshowId,
            slideshowDoNotTrack,
            slideshowUrl ?: "",
            slideshowImage,
            AdConfigUtils.getSegmentLabel(headerStage),
            null
        )

        return CalendarFeedData(
            headerStage,
            linkCards,
            featuredSlides,
            VideoData(filteredVideos, featureFlag.value as Boolean),
            pollCards,
            toolCards
        )
    }

    /**
     * The stage's "your baby" video, from the bundled list of stage videos (an array of stage and
     * media id entries); null when the stage has none or the list cannot be read.
     */
    private fun yourBabyVideoOf(stage: StageDay, stream: InputStream): String? = try {
        // use closes the reader, and with it the wrapped stream, on both success and failure.
        stream.reader(Charsets.UTF_8).use { reader ->
            val entries: List<Map<String, String?>>? =
                Gson().fromJson(reader, object : TypeToken<List<Map<String, String?>>>() {}.type)
            // Returns the videoId of the first entry whose stage equals the stage key; for
            // example, with entries for keys a and b and a stage key of b, it returns b's videoId.
            entries?.firstOrNull { it["stage"] == stage.key }?.get("videoId")
        }
    } catch (e: Throwable) {
        // Any failure, whether in parsing or in reading, is logged and turned into null, so the
        // feed is still built with no video excluded.
        Logger2.logError("CalendarContentRepository", e) { "Cannot read the your baby videos" }
        null
    }

    fun loadContent(
        weekId: Long,
        dueDate: String,
        dueDate2: String?,
        topic: String?
    ): Flow2<*> {
        // The request values are logged before validation, so calls that are rejected are logged
        // too.
        Logger2.e("CalendarContentRepository", null, LogMessageSupplier4(dueDate2, topic, 6))
        // dueDate2 and topic must both be non-null; if either is missing, the same placeholder is
        // returned and no feed load starts.
        if (dueDate2 == null) {
            return CollectorAdapter2(null, 7)
        }
        if (topic == null) {
            return CollectorAdapter2(null, 7)
        }
        return loadCalendarFeed(dueDate2, topic, dueDate, weekId).flowOn(Dispatchers.IO)
    }
}
