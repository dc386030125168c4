/*
 * Resolves a deep-link URL from the worker's input data into an Intent and starts it as a new
 * task. doWork first unwraps wrapper URLs. For calendar links it then finds a card by its card_id
 * query parameter; for other links it matches the URL path against the card_artifact table. A
 * found card is routed by its type to stage details, video, poll, slideshow or calendar detail
 * screens, and anything else falls back to a web view. trackDeepLink logs routes to analytics
 * unless doNotTrack is set. The Dagger injection in init has to finish before doWork reads
 * stageGenerator or remoteConfig.
 */
package com.fenvetix.pregbaby.ui.nav.calendar

import com.fenvetix.pregbaby.deeplink.DeepLinkHelper
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator
import com.fenvetix.abtests.BcRemoteConfig
import unnamed.UserSession
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.persistence.provider.card.CardSelection
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsIntentFactory
import com.fenvetix.pregbaby.ui.video.VideoIntentFactory
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.analytics.Analytics
import com.fenvetix.pregbaby.api.endpoint.FenveTixEndpoint
import com.fenvetix.pregbaby.ui.nav.tools.ToolsItem
import com.fenvetix.pregbaby.ui.nav.calendar.loader.DatabaseUtil
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.persistence.provider.cardartifact.CardArtifactSelection
import java.util.regex.Pattern
import javax.inject.Inject

class ProcessDeepLinkWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * Injection runs in the constructor, so stageGenerator and pregBabyApplication are set before
     * doWork can run.
     */
    init {
        PregBabyApplication.getDaggerComponent().inject(this)
    }

    @Inject
    lateinit var stageGenerator: StageGenerator

    @Inject
    lateinit var pregBabyApplication: PregBabyApplication

    /**
     * The getter reads the config from the injected application on every access instead of caching
     * it.
     */
    private val remoteConfig: BcRemoteConfig get() = pregBabyApplication.remoteConfig

    /**
     * The endpoint is only built when a relative URL needs its base address in the web view
     * fallback.
     */
    private val endpoints by lazy { FenveTixEndpoint(applicationContext) }

    companion object

    /**
     * Finds the card rows for the id, ordered by sortOrder, and reads the first row's
     * stageMappingId. It maps the stage day for the given birth date and content locale to text.
     * If no row matches, it returns an empty string.
     */
    private fun getStageContent(id: String, birthDate: Long, db: SQLiteDatabase): String {
        val query = CardSelection().cardid(id)
        db.query(
            "card",
            null,
            query.sel(),
            query.args(),
            null,
            null,
            "sortOrder").use {
            if (it != null && it.moveToFirst()) {
                return StageContentMapper.toContent(stageGenerator.getStageDayByStageMappingId(birthDate,
                    applicationContext.getString(R.string.content_locale),
                    it.getString(it.getColumnIndex("stageMappingId"))))
            }
        }

        return ""
    }

    /**
     * Returns the cardId of the first card_artifact row whose artifact id matches, as a string. If
     * nothing matches it returns an empty string, which then fails the non-empty cardId check in
     * doWork.
     */
    private fun findCardIdForArtifact(artifactId: String, db: SQLiteDatabase): String {
        val query = CardArtifactSelection().artifactid(artifactId)
        db.query(
            "card_artifact",
            null,
            query.sel(),
            query.args(),
            null,
            null,
            null).use {
            if (it != null && it.moveToFirst()) {
                return it.getInt(it.getColumnIndex("cardId")).toString()
            }
        }

        return ""
    }

    /**
     * The source comes from the route combined with the referrer URL in the input data; the
     * sub-source comes from the referrer alone.
     */
    private fun trackDeepLink(label: String, route: String) {
        val doNotTrack = inputData.getBoolean("EXTRA.doNotTrack", false)
        if (!doNotTrack) {
            val source = MainTabActivity.getReferringSource(route, DeepLinkHelper.getReferrerUrl(inputData))
            val subSource = MainTabActivity.getReferrer(DeepLinkHelper.getReferrerUrl(inputData))
            Analytics.logDeepLink(source, subSource, route, label)
        }
    }

    override suspend fun doWork(): Result {
        var intent: Intent? = null

        val db = DatabaseHelper.getInstance(applicationContext).readableDatabase
        // A missing url becomes empty. That skips both card lookups and leads to the web view
        // branches.
        var url = inputData.getString("EXTRA.url").orEmpty()
        // A value of -1 marks a missing birth date and is passed unchanged to getStageContent.
        val birthDate = inputData.getLong("EXTRA.birthDate", -1)
        var cardId: String? = null
        var artifactId = ""

        if (url.contains("mobile-apps")) {
            // the actual target is carried in the app_target query parameter
            url = "babycenterpreg://" + Uri.parse(url).getQueryParameter("app_target")
        }
        if (url.isNotEmpty() && inputData.getBoolean("calendar", false)) {
            // look in the db for the card
            val possibleCardId = Uri.parse(url).getQueryParameter("card_id")
            val possibleCardLookup = DatabaseUtil.getCard(possibleCardId, db)
            // For calendar links, a missing card_id or a card without a type ends the work
            // successfully after logging, without opening any screen.
            if (possibleCardId.isNullOrEmpty() || possibleCardLookup?.type.isNullOrEmpty()) {
                trackDeepLink("Native", url)
                return Result.success()
            } else {
                cardId = possibleCardId
            }
        } else {
            if (url.isNotEmpty()) {
                // strip the host and look the remaining path up as a card artifact
                val pattern = Pattern.compile("http[s]?://[^/]*/")
                val matcher = pattern.matcher(url)
                // The scheme and host are replaced by a single slash, so a link whose host is
                // followed by /a/b yields /a/b. A URL without an http or https prefix is left
                // unchanged.
                artifactId = matcher.replaceFirst("/")
                if (artifactId.isNotEmpty()) {
                    cardId = findCardIdForArtifact(artifactId, db)
                }
            }
        }
        // The lookup runs even when cardId is null or empty. In that case its result alone decides
        // between the calendar-detail branch and the web view branch below.
        val cardLookup = DatabaseUtil.getCard(cardId, db)
        if (!cardId.isNullOrEmpty() && cardLookup?.type?.isNotEmpty() == true) {
            cardLookup.apply {
                // csw is filled with the stage content before any screen is built from the card.
                csw = getStageContent(cardId,
                    birthDate,
                    db)
            }
            trackDeepLink("Native", url)
            when {
                // If there is no current child or stage day, intent stays null and doWork returns
                // failure.
                cardLookup.type.equals("fetalDev", true) -> UserSession.child()?.stageDay?.let {
                    intent = StageDetailsIntentFactory.createIntent(applicationContext, StageDetailsActivity.StageTab.YourBaby,
                        it, null)
                }
                cardLookup.type.equals("video", true) -> intent = VideoIntentFactory.create(applicationContext,
                    remoteConfig,
                    cardLookup)
                // A poll needs the first artifact's id as a number. If the card has no artifacts,
                // intent is null.
                cardLookup.type.equals("poll", true) -> intent = cardLookup.artifactData?.firstOrNull()?.id?.let {
                    PollActivity.newIntent(applicationContext, it.toLong())
                }
                cardLookup.type.equals("slideShow", true) -> intent =
                    SlideShowDetailActivity.createIntent(applicationContext, cardLookup, false, false)
                else -> intent = CalendarDetailActivity.createIntent(applicationContext, cardLookup, false, false)
            }
        } else if (cardLookup != null) {
            // A card with an empty type still opens the calendar detail screen, but this branch
            // logs nothing.
            intent = CalendarDetailActivity.createIntent(applicationContext, cardLookup, false, false)
        } else {

            if (DeepLinkHelper.getReferrerUrl(inputData)?.isNotEmpty() == true) {
                url = if (!url.contains("https")) {
                    if (url.startsWith("http://")) url.replaceFirst("http://", "https://") else "https://$url"
                } else {
                    url
                }
                trackDeepLink("Web view", url)
                // The doNotTrack flag is copied onto the intent, so the web view gets the same
                // setting as this worker.
                intent = WebViewActivity.createWebViewIntent(applicationContext,
                    url,
                    true,
                    inputData.getString("internal_subsource"))
                    .putExtra("EXTRA.doNotTrack", inputData.getBoolean("EXTRA.doNotTrack", false))
                // The non-null assertion holds because intent was assigned just above.
                intent!!.let {
                    DeepLinkHelper.addReferrer(it, referrer = DeepLinkHelper.getReferrerUrl(inputData))
                }
            } else {
                // Links flagged as absolute open exactly as given and are not tracked here.
                intent = if (inputData.getBoolean("EXTRA.absoluteUrl", false)) {
                    WebViewActivity.getLaunchIntent(applicationContext,
                        url,
                        inputData.getString("internal_subsource"),
                        inputData.getBoolean("EXTRA.doNotTrack", false))
                } else {
                    trackDeepLink("Web view", url)
                    // A relative URL is replaced by the endpoint base plus artifactId, which is
                    // the path left after the host was stripped. artifactId is empty when url was
                    // empty or when the calendar branch ran.
                    val initialUrl = if (!ToolsItem.isAbsoluteUrl(url)) {
                        endpoints.url + artifactId
                    } else {
                        url
                    }
                    WebViewActivity.getLaunchIntent(applicationContext,
                        initialUrl,
                        inputData.getString("internal_subsource"),
                        inputData.getBoolean("EXTRA.doNotTrack", false))
                }
            }
        }

        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity. A null intent makes the work report failure.
        intent?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(it)

            return Result.success()
        } ?: return Result.failure()
    }
}
