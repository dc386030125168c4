/*
 * Sends Daily reads article impressions and taps to analytics, gated by the three constructor
 * flags and by the current TrackingSession id. Impressions are deduplicated per session in
 * trackedArticles and queued on actionFlow. The collector started in init runs them on
 * Dispatchers.Default, only while the lifecycle is STARTED. Taps skip the queue and are tracked at
 * once on the caller's thread, through Analytics, AnalyticsTracker or both. Finalizing a session
 * clears the dedupe set, so the next session reports impressions again.
 */
package com.fenvetix.pregbaby.ui.nav.home.dailyreads

import com.fenvetix.analytics.Analytics
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenvetix.pregbaby.analytics.TrackingSession
import unnamed.Article
import events.DailyReadsContentImpressionsEvent
import events.DailyReadsContentTapEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger
import unnamed.AnalyticsTracker
import java.util.Collections

class DailyReadsTrackingManager(
    private val context: Context,
    lifecycle: Lifecycle,
    logTag: String,
    private val cardTrackingEnabled: Boolean,
    private val snowplowTrackingEnabled: Boolean,
    private val impressionsEnabled: Boolean
) : TrackingSession(lifecycle) {
    /**
     * Shadows the constructor parameter with a suffixed tag, so "Home" becomes "Home.Tracking".
     * This and actionFlow must stay above init, which reads both, because initializers run in
     * declaration order.
     */
    private val logTag = "$logTag.Tracking"

    /**
     * There is no replay, so actions emitted with no collector are dropped. The 100 extra slots
     * let tryEmit succeed without suspending until 100 actions are waiting; after that it returns
     * false.
     */
    private val actionFlow = MutableSharedFlow<() -> Unit>(extraBufferCapacity = 100)

    init {
        observeLifecycle(lifecycle, this.logTag)
        // Queued tracking actions are run only while the lifecycle is at least STARTED.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                withContext(Dispatchers.Default) {
                    actionFlow.collect { action -> action() }
                }
            }
        }
    }

    /**
     * Holds the articles already queued for an impression in the current session, compared by
     * Article equality and emptied in onSessionFinalized.
     */
    private val trackedArticles = Collections.synchronizedSet(mutableSetOf<Article>())

    /**
     * when is used as an expression, so a new Article.Type will not compile until it is mapped
     * here. Rank and score are kept only for Recommended articles and are null for Curated ones.
     */
    private fun createContentEvent(
        article: Article,
        moduleName: String?,
        position: Int,
    ): DailyReadsContentImpressionsEvent.DailyReadsContentEvent =
        DailyReadsContentImpressionsEvent.DailyReadsContentEvent(
            position = position,
            articleId = article.id,
            isCurated = when (article.type) {
                Article.Type.Curated -> true
                Article.Type.Recommended -> false
            },
            rank = if (article.type == Article.Type.Recommended) article.rank?.toFloat() else null,
            score = if (article.type == Article.Type.Recommended) article.score?.toFloat() else null,
            lastImpressionDate = article.lastImpressionDate,
            moduleName = moduleName,
            genre = article.genre,
        )

    private fun trackHomeScreenTapEvent(
        sessionId: String,
        article: Article,
        cardCarousel: String?,
        cardPosition: String?,
    ) {
        Logger.log(logTag) { "trackHomeScreenTapEvent: sessionId: $sessionId, $article" }

        if (article.isPlaceholder) return

        // A null carousel or position becomes an empty string, while a null lastImpressionDate is
        // interpolated as the text "null".
        Analytics.trackEvent(
            "Daily reads",
            "Card",
            cardCarousel ?: "",
            cardPosition ?: "",
            article.title,
            "",
            "${article.lastImpressionDate}",
            article.id,
        )
    }

    private fun trackSnowplowImpression(
        sessionId: String,
        article: Article,
        position: Int,
        moduleName: String?,
        recommenderName: String,
        snowplowContexts: List<SnowplowContext>,
    ) {
        Logger.log(logTag) { "trackSnowplowImpression: sessionId: $sessionId, $article" }

        AnalyticsTracker.track(
            context,
            DailyReadsContentImpressionsEvent(
                recommenderName = recommenderName,
                articles = listOf(createContentEvent(article, moduleName, position)),
            ),
            snowplowContexts
        )
    }

    private fun trackSnowplowTap(
        sessionId: String,
        article: Article,
        position: Int,
        moduleName: String?,
        recommenderName: String,
        snowplowContexts: List<SnowplowContext>,
    ) {
        Logger.log(logTag) { "trackSnowplowTap: sessionId: $sessionId, $article" }

        AnalyticsTracker.track(
            context,
            DailyReadsContentTapEvent(
                recommenderName = recommenderName,
                article = createContentEvent(article, moduleName, position),
            ),
            snowplowContexts
        )
    }

    override fun onSessionFinalized(sessionId: String, hasCleanSnowplowShutdown: Boolean) {
        super.onSessionFinalized(sessionId, hasCleanSnowplowShutdown)
        // Lets every article report one impression again in the next session.
        trackedArticles.clear()
    }

    /**
     * Queues at most one impression per article per session. snowplowEventContexts is called
     * later, inside the queued action on Dispatchers.Default, not on the caller's thread.
     */
    fun trackImpression(
        article: Article,
        position: Int,
        moduleName: String?,
        recommenderName: String,
        snowplowEventContexts: (context: Context) -> List<SnowplowContext>,
    ) {
        val sessionId = getSessionId() ?: return

        if (!impressionsEnabled) return

        if (article.isPlaceholder) return

        if (trackedArticles.contains(article)) return
        // With no active collector the action would be discarded, so the article stays unmarked.
        if (actionFlow.subscriptionCount.value == 0) return
        trackedArticles.add(article)
        val emitted = actionFlow.tryEmit {
            trackSnowplowImpression(
                sessionId,
                article,
                position,
                moduleName,
                recommenderName,
                snowplowEventContexts(context),
            )
        }
        // tryEmit returns false once 100 actions are waiting. Unmarking the article lets a later
        // call retry it instead of losing it for the rest of the session.
        if (!emitted) trackedArticles.remove(article)
    }

    /**
     * Taps are neither deduplicated nor queued, and impressionsEnabled does not apply to them; the
     * contexts lambda runs at once on the caller's thread.
     */
    fun trackTap(
        article: Article,
        position: Int,
        cardCarousel: String?,
        cardPosition: String?,
        moduleName: String?,
        recommenderName: String,
        snowplowEventContexts: (context: Context) -> List<SnowplowContext>,
    ) {
        val sessionId = getSessionId() ?: return

        if (article.isPlaceholder) return
        // With both flags false no event is sent. With both true, one tap is reported to both
        // Analytics and AnalyticsTracker.
        if (!cardTrackingEnabled && !snowplowTrackingEnabled) return

        if (cardTrackingEnabled) {
            trackHomeScreenTapEvent(sessionId, article, cardCarousel, cardPosition)
        }
        if (snowplowTrackingEnabled) {
            trackSnowplowTap(
                sessionId,
                article,
                position,
                moduleName,
                recommenderName,
                snowplowEventContexts(context),
            )
        }
    }
}
