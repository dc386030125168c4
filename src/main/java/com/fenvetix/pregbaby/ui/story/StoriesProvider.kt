/*
 * Loads story lists for two kinds of request, home feed by stage and discover by trimester, and
 * checks three places in turn: an in-memory map, a JSON file in the app's files directory, and the
 * story API. getAllStories takes the mutex and checks the map. On a miss it runs loadStories on
 * the IO dispatcher, which compares the file's age with a time-to-live in hours from remote config
 * to choose between downloading and reading the file. Downloaded stories are converted to
 * StoryJson, written with Gson and turned back into stories by toStories, so both paths share one
 * validation step. Trending stories come from a remote-config JSON string that is parsed once.
 */
package com.fenvetix.pregbaby.ui.story

import android.content.Context
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.abtests.entity.AfcStoriesRemoteFetchData
import com.fenvetix.pregbaby.api.model.VideoPlatform
import com.fenvetix.pregnancytracker.R
import com.fenvetix.utils.android.json.JsonUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.Answer5
import unnamed.ApiSuccess
import unnamed.Category2
import unnamed.EndMessage
import unnamed.ImageContent
import unnamed.Logger2
import unnamed.PollStory
import unnamed.Question
import unnamed.QuizNextQuestionItem
import unnamed.QuizStory
import unnamed.ReadMore
import unnamed.Slide2
import unnamed.Slides
import unnamed.StoriesSource
import unnamed.Story
import unnamed.StoryApi
import unnamed.Video
import java.util.Collections
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Only getAllStories, fetchTrendingStories and groupStoriesByRotationWeek are public. Every load
 * failure other than cancellation is logged and returned as an empty list.
 */
class StoriesProvider(
    private val context: Context,
    private val remoteConfig: BcRemoteConfig,
    private val service: StoryApi
) {

    // In-memory cache of the loaded stories per request
    private val cache = Collections.synchronizedMap(mutableMapOf<StoryRequest, List<Story>>())

    // Only one coroutine can execute getAllStories() at a time, so the stories of a request are loaded once
    private val mutex = Mutex()

    /**
     * An empty file result falls back to the network. Because getAllStories treats an empty cached
     * list as a miss, a failed load is retried on the next call.
     */
    private suspend fun loadStories(request: StoryRequest): List<Story> {
        return try {
            // A missing file reports a last-modified time of 0, so its age exceeds any positive
            // TTL and the network path is taken.
            if (shouldLoadStoriesFromNetwork(request)) {
                Logger2.debug(LOG_TAG) { "loadStories[$request]: from network" }

                downloadStories(request)

            } else {
                Logger2.debug(LOG_TAG) { "loadStories[$request]: from file system" }

                val storiesFromFileSystem = readStoriesFromFileSystem(request)
                if (storiesFromFileSystem.isNotEmpty()) {
                    storiesFromFileSystem

                } else {
                    Logger2.info(LOG_TAG) {
                        "\t- [$request] no stories on file system, try load from network"
                    }
                    downloadStories(request)
                }
            }
        } catch (t: CancellationException) {
            // Don't swallow coroutine cancellations
            throw t
        } catch (t: Throwable) {
            Logger2.error(LOG_TAG, t) { "Cannot load [$request] stories" }
            return emptyList()
        }
    }

    /**
     * Any exception becomes an empty list, so loadStories then downloads instead. That covers a
     * missing file, malformed JSON, or a checkNotNull failure inside toStories. The source is
     * fixed by the request subtype.
     */
    private fun readStoriesFromFileSystem(request: StoryRequest): List<Story> =
        try {
            val file = context.getFileStreamPath(fileNameFor(request))
            if (file.exists()) {
                // The parse result is nullable; orEmpty below turns a null parse into an empty
                // list.
                file.bufferedReader().use { JsonUtils.parse<List<StoryJson>>(it) }
                    ?.let { storiesJson ->
                        val feedType = when (request) {
                            is StoryRequest.HomeFeed -> StoriesSource.HomeFeed
                            is StoryRequest.Discover -> StoriesSource.Discover
                        }
                        toStories(feedType, storiesJson)
                    }
                    .orEmpty()
            } else emptyList()

        } catch (t: Throwable) {
            Logger2.warning(LOG_TAG, t) { "Cannot read [$request] stories from cache" }
            emptyList()
        }

    /**
     * The API call, file name and StoriesSource are all chosen by the request subtype. Exceptions
     * are not caught here, apart from the file write, and reach loadStories' catch.
     */
    private suspend fun downloadStories(request: StoryRequest): List<Story> {
        val result = when (request) {
            is StoryRequest.HomeFeed -> service.getHomeFeedStories(request.stageName)
            is StoryRequest.Discover -> service.getDiscoverStories(request.trimester)
        }

        if (result !is ApiSuccess<*>) {
            Logger2.debug(LOG_TAG) {
                "\t- [$request] downloadStoriesHomeFeed: error=$result"
            }
            return emptyList()
        }

        // A non-list payload throws a ClassCastException here. Elements that are not Story are
        // silently dropped.
        val storiesJson = convertStories((result.data as List<*>).filterIsInstance<Story>())
        // Empty both when the API returned no stories and when every element was filtered out. In
        // that case no file is written, so the old file and its timestamp stay as they were.
        if (storiesJson.isEmpty()) {
            Logger2.debug(LOG_TAG) {
                "\t- [$request] downloadStoriesHomeFeed: cannot convert stories"
            }
            return emptyList()
        }

        // Try save to file system, if the write operation fails, the downloaded stories are still returned
        try {
            val file = context.getFileStreamPath(fileNameFor(request))
            // Overwrites the previous file. Its new modification time restarts the TTL window in
            // shouldLoadStoriesFromNetwork.
            file.bufferedWriter().use { Gson().toJson(storiesJson, it) }

        } catch (t: Throwable) {
            Logger2.warning(LOG_TAG, t) {
                "\t- downloadStoriesHomeFeed: cannot save stories to file system"
            }
        }

        val feedType = when (request) {
            is StoryRequest.HomeFeed -> StoriesSource.HomeFeed
            is StoryRequest.Discover -> StoriesSource.Discover
        }
        // Returns the stories rebuilt from the same JSON just written, not the API objects, so a
        // later file read yields the same stories.
        return toStories(feedType, storiesJson)
    }

    /**
     * The type tags written here must be ones toStories accepts. Slides are always written as
     * "image" and so are read back with toImageCategories. category is always null, with
     * categories carried as a list, and any story type outside the four listed throws.
     */
    private fun convertStories(stories: List<Story>): List<StoryJson> =
        stories.map { story ->
            StoryJson(
                storyId = story.id,
                storyOrder = story.sortOrder,
                type = when (story) {
                    is Slides -> "image"
                    is Video -> "video"
                    is PollStory -> "poll"
                    is QuizStory -> "quiz"
                    else -> error("unsupported story: ${story.javaClass.simpleName}")
                },
                thumbnail = story.thumbnail.url,
                title = story.title,
                readMoreUrl = when (story) {
                    is Slides -> null
                    is Video -> story.readMore?.url
                    is PollStory -> story.readMore?.url
                    is QuizStory -> story.readMore?.url
                    else -> null
                },
                readMoreText = when (story) {
                    is Slides -> null
                    is Video -> story.readMore?.text
                    is PollStory -> story.readMore?.text
                    is QuizStory -> story.readMore?.text
                    else -> null
                },
                slides = (story as? Slides)?.slides?.map { slide ->
                    StoryJson.Slide(
                        slideId = slide.id,
                        heroImageURL = slide.image.url,
                        ctaText = slide.readMore?.text,
                        ctaUrl = slide.readMore?.url
                    )
                },
                videoId = (story as? Video)?.videoId,
                pollId = (story as? PollStory)?.pollId,
                quizData = (story as? QuizStory)?.let {
                    // The quiz title is copied from the story title, and toStories only checks it
                    // for presence.
                    StoryJson.QuizData(
                        eyebrow = it.eyebrow,
                        title = story.title,
                        body = it.body,
                        medicalReviewerImageUrl = it.medicalReviewerImageUrl,
                        medicalReviewerName = it.medicalReviewerName,
                        medicalReviewerTitle = it.medicalReviewerTitle,
                        description = it.description,
                        disclaimer = it.disclaimer,
                        questions = it.questions.map { question ->
                            StoryJson.QuizData.Question(
                                text = question.text,
                                answers = question.answers.map { answer ->
                                    StoryJson.QuizData.Answer(
                                        text = answer.text,
                                        description = (answer.next as? EndMessage)?.message,
                                        next = when (answer.next) {
                                            // QuizNextQuestionItem is matched by equality. An
                                            // EndMessage also puts its message into description,
                                            // which toQuestions requires to be non-empty when
                                            // navigation is "end".
                                            QuizNextQuestionItem -> "nextQuestion"
                                            is EndMessage -> "end"
                                            else -> null
                                        },
                                    )
                                }
                            )
                        }
                    )
                },
                rotationWeeks = story.rotationWeeks,
                categories = story.categories.map { category ->
                    StoryJson.Category(
                        id = category.id,
                        title = category.title,
                        sortOrder = category.sortOrder
                    )
                },
                category = null,
                stages = story.stages
            )
        }

    /**
     * The file's age is compared with cacheTTL converted from hours. Example: with cacheTTL 24 the
     * limit is 86,400,000 ms, and a file written 25 hours ago (90,000,000 ms) triggers a download.
     */
    private fun shouldLoadStoriesFromNetwork(request: StoryRequest): Boolean {

        Logger2.debug(LOG_TAG) { "shouldLoadStoriesFromNetwork[$request]" }

        val fetchData = getRemoteFetchData(request)

        // Check if we have stories on file system and their fetch time
        val lastModified = try {
            // File.lastModified returns 0 when the file does not exist.
            context.getFileStreamPath(fileNameFor(request)).lastModified()

        } catch (t: Throwable) {
            Logger2.warning(LOG_TAG) { "Cannot access file last modified date" }
            -1L // Not modified previously
        }

        Logger2.debug(LOG_TAG) {
            val lastFetchTime = Date(lastModified)
            "\t- [$request] lastFetchTime=$lastModified ($lastFetchTime)"
        }

        // The comparison is strict, so a file exactly at the TTL is still used. The -1 fallback
        // above also makes the age exceed any non-negative TTL.
        return System.currentTimeMillis() - lastModified > fetchData.cacheTTL
            .toDuration(DurationUnit.HOURS).inWholeMilliseconds
    }

    /**
     * Each stage or trimester gets its own file, and a null value uses a shared default name.
     * Example: Discover(2) maps to "afc_stories_discover_tri2_v2.json", and HomeFeed(null) maps to
     * "afc_stories_home_feed_v2.json".
     */
    private fun fileNameFor(request: StoryRequest): String =
      when (request) {
          is StoryRequest.HomeFeed -> {
              val stageName = request.stageName
              if (stageName != null) "afc_stories_home_feed_${stageName}_v2.json"
              else "afc_stories_home_feed_v2.json"
          }
          is StoryRequest.Discover -> {
              val trimester = request.trimester
              if (trimester != null) "afc_stories_discover_tri${trimester}_v2.json"
              else "afc_stories_discover_v2.json"
          }
      }

    /**
     * Kotlin's default lazy is synchronized, so the remote-config JSON is parsed once per
     * provider. Later config changes are not seen, and an empty result from a parse failure is
     * kept.
     */
    private val trendingStoriesLazy = lazy {
        parseTrendingStories()
    }

    private fun getTrendingStories(): List<Story> {
        return trendingStoriesLazy.value
    }

    /**
     * The mutex is held for the whole load, network included, so calls for different requests also
     * wait on each other. Entries are never removed here, so a non-empty list lives as long as the
     * provider.
     */
    suspend fun getAllStories(request: StoryRequest): List<Story> {
        mutex.withLock {
            val cachedStories = cache[request].orEmpty()
            return if (cachedStories.isEmpty()) {
                withContext(Dispatchers.IO) { loadStories(request) }
                    .also { cache[request] = it }
            } else {
                Logger2.debug(LOG_TAG) {
                    "getAllStories[$request]: from memory cache"
                }
                cachedStories
            }
        }
    }

    /**
     * Moved to IO because the first call parses the JSON.
     */
    suspend fun fetchTrendingStories(): List<Story> =
        withContext(Dispatchers.IO) { getTrendingStories() }

    /**
     * Serves as the on-disk cache format and as the format of the trending remote-config JSON.
     * Every field is nullable so Gson can leave missing keys null; toStories checks what is
     * required. Note that readMoreUrl is stored under "readMore". Renaming a serialized key makes
     * existing cached files fail validation, which falls back to the network.
     */
    data class StoryJson(
        @SerializedName("storyId") val storyId: String?,
        @SerializedName("storyOrder") val storyOrder: Int?,
        @SerializedName("type") val type: String?,
        @SerializedName("thumbnail") val thumbnail: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("readMore") val readMoreUrl: String?,
        @SerializedName("readMoreText") val readMoreText: String?,
        @SerializedName("slides") val slides: List<Slide>?,
        @SerializedName("videoId") val videoId: String?,
        @SerializedName("pollId") val pollId: Long?,
        @SerializedName("quizData") val quizData: QuizData?,
        @SerializedName("rotationWeeks") val rotationWeeks: List<Int>?,
        @SerializedName("categories") val categories: List<Category>?,
        @SerializedName("category") val category: String?,
        @SerializedName("stages") val stages: List<String>?,
    ) {
        /**
         * ctaUrl decides whether a slide gets a ReadMore, and ctaText may be null.
         */
        data class Slide(
            @SerializedName("slideId") val slideId: String?,
            @SerializedName("heroImageURL") val heroImageURL: String?,
            @SerializedName("ctaText") val ctaText: String?,
            @SerializedName("ctaUrl") val ctaUrl: String?,
        )

        /**
         * The image URL is stored under "medicalReviewerUrl".
         */
        data class QuizData(
            @SerializedName("eyebrow") val eyebrow: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("body") val body: String?,
            @SerializedName("medicalReviewerUrl") val medicalReviewerImageUrl: String?,
            @SerializedName("medicalReviewerName") val medicalReviewerName: String?,
            @SerializedName("medicalReviewerTitle") val medicalReviewerTitle: String?,
            @SerializedName("description") val description: String?,
            @SerializedName("disclaimer") val disclaimer: String?,
            @SerializedName("questions") val questions: List<Question>?
        ) {
            data class Question(
                @SerializedName("text") val text: String?,
                @SerializedName("answers") val answers: List<Answer>?
            )

            /**
             * The navigation key holds "nextQuestion" or "end". description is read only for
             * "end".
             */
            data class Answer(
                @SerializedName("text") val text: String?,
                @SerializedName("description") val description: String?,
                @SerializedName("navigation") val next: String?,
            )
        }
        /**
         * A missing sortOrder is replaced by the entry's index when read.
         */
        data class Category(
            @SerializedName("id") val id: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("sortOrder") val sortOrder: Int?,
        )
    }

    /**
     * A single story that fails a check throws an IllegalStateException and discards the whole
     * list, not just that story. Missing stages or rotationWeeks become empty lists.
     */
    private fun toStories(
        feedType: StoriesSource,
        storiesJson: List<StoryJson>
    ): List<Story> =
        storiesJson.map { storyJson ->
            val storyId = checkNotNull(storyJson.storyId) { "missing storyId" }

            val storyOrder = checkNotNull(storyJson.storyOrder) {
                "missing storyOrder, storyId = $storyId"
            }

            val thumbnail = checkNotNull(storyJson.thumbnail) {
                "missing thumbnail, storyId = $storyId"
            }

            val title = checkNotNull(storyJson.title) {
                "missing title, storyId = $storyId"
            }

            val storyThumbnail = ImageContent(thumbnail, null)
            val stages = storyJson.stages ?: emptyList()
            val weeks = storyJson.rotationWeeks.orEmpty()
            // "image" and "realTalk" both build Slides and differ only in which category helper is
            // called. Any other unknown tag throws.
            when (storyJson.type) {
                "image" -> Slides(storyId, storyOrder, storyThumbnail, title, stages, toImageCategories(storyJson), weeks, false, feedType, slides = toSlides(storyId, storyJson.slides), lastViewedSlideId = null)

                "realTalk" -> Slides(storyId, storyOrder, storyThumbnail, title, stages, toCategories(storyJson), weeks, false, feedType, slides = toSlides(storyId, storyJson.slides), lastViewedSlideId = null)

                "video" -> {
                    // The link label always comes from the string resource. The stored
                    // readMoreText is not read back.
                    val readMoreUrl = storyJson.readMoreUrl
                        ?.let { url -> ReadMore(context.getString(R.string.readMore), url) }

                    val videoId = checkNotNull(storyJson.videoId) {
                        "missing video id, storyId = $storyId"
                    }

                    // The platform is fixed to Jw for every video.
                    Video(storyId, storyOrder, storyThumbnail, title, stages, toCategories(storyJson), weeks, false, feedType, videoId = videoId,
                        VideoPlatform.Jw,
                        readMoreUrl
                    )
                }

                "poll" -> {
                    val readMoreUrl = storyJson.readMoreUrl
                        ?.let { url -> ReadMore(context.getString(R.string.readMore), url) }

                    val pollId = checkNotNull(storyJson.pollId) {
                        "missing poll id, storyId = $storyId"
                    }

                    PollStory(storyId, storyOrder, storyThumbnail, title, stages, toCategories(storyJson), weeks, false, feedType, pollId = pollId, readMoreUrl)
                }

                "quiz" -> {
                    val quizData = checkNotNull(storyJson.quizData) {
                        "missing quiz data, storyId = $storyId"
                    }

                    val readMoreUrl = storyJson.readMoreUrl
                        ?.let { url -> ReadMore(context.getString(R.string.readMore), url) }

                    // Only the presence of the quiz title is checked; the story uses the top-level
                    // title.
                    checkNotNull(quizData.title) { "missing quiz title, storyId = $storyId" }
                    // shareImageUrl is never filled from JSON.
                    QuizStory(storyId, storyOrder, storyThumbnail, title, stages, toCategories(storyJson), weeks, false, feedType,
                        eyebrow = checkNotNull(quizData.eyebrow) { "missing quiz eyebrow, storyId = $storyId" },
                        body = checkNotNull(quizData.body) { "missing quiz body, storyId = $storyId" },
                        description = checkNotNull(quizData.description) { "missing quiz description, storyId = $storyId" },
                        disclaimer = checkNotNull(quizData.disclaimer) { "missing quiz disclaimer, storyId = $storyId" },
                        readMore = readMoreUrl,
                        medicalReviewerImageUrl = checkNotNull(quizData.medicalReviewerImageUrl) { "missing quiz medicalReviewerImageUrl, storyId = $storyId" },
                        medicalReviewerName = checkNotNull(quizData.medicalReviewerName) { "missing quiz medicalReviewerName, storyId = $storyId" },
                        medicalReviewerTitle = checkNotNull(quizData.medicalReviewerTitle) { "missing quiz medicalReviewerTitle, storyId = $storyId" },
                        shareImageUrl = null,
                        questions = toQuestions(storyId, quizData.questions)
                    )
                }

                else -> error("unsupported story type: ${storyJson.type}")
            }
        }

    /**
     * When categories is absent, a lone category string serves as both id and title with sortOrder
     * 0. Entries with a null or empty id or title are skipped. A missing sortOrder falls back to
     * the entry's original index, counting skipped entries too. Example: [{id:null},
     * {id:"a",title:"A"}] gives Category2("a","A",1). Since convertStories writes a categories
     * list, the fallback only applies to JSON written elsewhere.
     */
    private fun toImageCategories(storyJson: StoryJson): List<Category2> {
        if (storyJson.categories == null) {
            return if (storyJson.category != null) listOf(Category2(storyJson.category, storyJson.category, 0)) else emptyList()
        }
        val categories = mutableListOf<Category2>()
        storyJson.categories.forEachIndexed { index, category ->
            val id = category.id
            val title = category.title
            if (id.isNullOrEmpty() || title.isNullOrEmpty()) {
                return@forEachIndexed
            }
            categories.add(Category2(id, title, category.sortOrder ?: index))
        }
        return categories
    }

    /**
     * Uses the same rules as toImageCategories. It serves "realTalk", video, poll and quiz
     * stories.
     */
    private fun toCategories(storyJson: StoryJson): List<Category2> {
        if (storyJson.categories == null) {
            return if (storyJson.category != null) listOf(Category2(storyJson.category, storyJson.category, 0)) else emptyList()
        }
        val categories = mutableListOf<Category2>()
        storyJson.categories.forEachIndexed { index, category ->
            val id = category.id
            val title = category.title
            if (id.isNullOrEmpty() || title.isNullOrEmpty()) {
                return@forEachIndexed
            }
            val sortOrder = category.sortOrder
            categories.add(Category2(id, title, sortOrder ?: index))
        }
        return categories
    }


    /**
     * sortOrder is the slide's position in the JSON (0, 1, 2, ...), so JSON order defines the
     * display order. A null or empty slide list throws.
     */
    private fun toSlides(storyId: String, slidesJson: List<StoryJson.Slide>?): List<Slide2> {
        val slides = buildList {
            slidesJson.orEmpty().forEach { slideJson ->
                add(Slide2(
                    id = checkNotNull(slideJson.slideId) { "missing slide id, storyId = $storyId" },
                    image = ImageContent(
                        url = checkNotNull(slideJson.heroImageURL) { "missing slide image url, storyId = $storyId" },
                        contentDescription = null),
                    sortOrder = size,
                    readMore = slideJson.ctaUrl?.let { url -> ReadMore(slideJson.ctaText, url) }
                ))
            }
        }
        check(slides.isNotEmpty()) { "missing slides, storyId = $storyId" }
        return slides
    }

    /**
     * Every question needs text and at least one answer, and every answer needs text and a
     * "nextQuestion" or "end" navigation. Any violation throws and fails the whole story list.
     */
    private fun toQuestions(
        storyId: String,
        questionsJson: List<StoryJson.QuizData.Question>?
    ): List<Question> {
        val quizQuestions = mutableListOf<Question>()
        for (questionJson in checkNotNull(questionsJson) {
            "missing quiz questions, storyId = $storyId"
        }) {
            val question = checkNotNull(questionJson.text) {
                "missing quiz question, storyId = $storyId"
            }

            val answersJson = checkNotNull(questionJson.answers) {
                "missing quiz question answers, storyId = $storyId"
            }

            val answers = buildList {
                answersJson.forEach { answerJson ->
                    val answer = checkNotNull(answerJson.text) {
                        "missing quiz question answer, storyId = $storyId"
                    }

                    // An "end" answer must carry a non-empty description, which becomes the
                    // EndMessage text.
                    val next = when (answerJson.next) {
                        "nextQuestion" -> QuizNextQuestionItem
                        "end" -> {
                            val description = answerJson.description
                            check(!description.isNullOrEmpty()) {
                                "missing quiz answer description, storyId = $storyId"
                            }
                            EndMessage(description)
                        }
                        else -> error("unsupported quiz answer next item: ${answerJson.next}, storyId = $storyId")
                    }
                    add(Answer5(answer, next))
                }
            }
            check(answers.isNotEmpty()) { "missing quiz question answers, storyId = $storyId" }
            quizQuestions.add(Question(question, answers))
        }
        check(quizQuestions.isNotEmpty()) {"missing quiz questions, storyId = $storyId"}
        return quizQuestions
    }

    /**
     * Only parse errors are caught and logged under a separate tag. A validation exception from
     * toStories is not caught here; it reaches the caller of fetchTrendingStories, and the lazy
     * stays uninitialized, so the next access parses again.
     */
    private fun parseTrendingStories(): List<Story> {
        val json = remoteConfig.storiesDiscoverCarouselTrending()
        val trendings = try {
            JsonUtils.parse<List<StoryJson>>(json.reader())
        } catch (t: Throwable) {
            Logger2.error("StoryRepository", t) { "Cannot parse the trending stories JSON" }
            return emptyList()
        }
        return if (!trendings.isNullOrEmpty()) toStories(StoriesSource.Discover, trendings)
        else emptyList()
    }

    /**
     * Instances serve as cache keys through data-class equality. HomeFeed(null) and Discover(null)
     * are therefore distinct keys, and each subtype selects its own API call, file name, fetch
     * settings and StoriesSource.
     */
    sealed interface StoryRequest {

        data class HomeFeed(
            val stageName: String?
        ): StoryRequest

        data class Discover(
            val trimester: Int?
        ): StoryRequest
    }

    /**
     * A story is listed under every week it names, and stories with no weeks appear nowhere.
     * Example: A with weeks [1,2] and B with [2] gives {1:[A], 2:[A,B]}. Lists keep input order,
     * and keys keep order of first appearance.
     */
    fun groupStoriesByRotationWeek(stories: List<Story>): Map<Int, List<Story>> {
        val weeklyStories = mutableMapOf<Int, MutableList<Story>>()

        for (story in stories) {
            story.rotationWeeks.forEach { week ->
                weeklyStories.getOrPut(week) { mutableListOf() }.add(story)
            }
        }

        return weeklyStories.mapValues { it.value.toList() } // Make each list immutable
    }

    /**
     * The TTL depends only on the request subtype; stage and trimester do not change it.
     */
    private fun getRemoteFetchData(request: StoryRequest): AfcStoriesRemoteFetchData =
        when (request) {
            is StoryRequest.HomeFeed -> remoteConfig.homeFeedStoriesFetchData()
            is StoryRequest.Discover -> remoteConfig.discoverStoriesFetchData()
        }

    private companion object {
        const val LOG_TAG = "StoriesProvider"
    }
}
