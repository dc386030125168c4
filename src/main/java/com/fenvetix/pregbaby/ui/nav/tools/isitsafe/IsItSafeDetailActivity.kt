/*
 * Shows the answer for one is-it-safe article passed in the launching intent, working through
 * hooks it overrides from CalendarDetailActivity. The article drives the header and the rating
 * badge at once, and loadCard starts loader 8 with it. When the loader finishes, the result is
 * kept in artifactData and then bound: title, banner ad, HTML body and a delayed reveal of the
 * content. A background data check is queued and a screen view is tracked. Every method that reads
 * artifactData returns early, or returns empty or null, until that load has delivered. The cached
 * title and container views are set in hideUnusedViews, so a bind that runs before it skips those
 * updates through the null-safe calls.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.fenvetix.pregbaby.api.model.IsItSafeResponse
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.AdSize
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.fenvetix.advertisement.AdConstants
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.bannerAdContainer
import com.fenvetix.advertisement.bannerAdSlot
import com.fenvetix.advertisement.renderer.AdRendererListener
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.util.AdHelper
import com.google.android.gms.ads.admanager.AdManagerAdView
import unnamed.AdConfigUtils
import unnamed.AppUtils5
import unnamed.AppUtils8
import unnamed.SharedExtensions
import java.util.UUID
import com.fenvetix.analytics.TrackPageView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import unnamed.ParamFactory
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeArticle.Rating
import unnamed.SnowplowManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenvetix.pregbaby.api.service.IsItSafeDataWorker
import unnamed.getParcelableCompat

/**
 * Acts as its own loader callbacks, so results from LoaderManager come back to onLoadFinished on
 * this activity.
 */
@TrackPageView
class IsItSafeDetailActivity : CalendarDetailActivity(), LoaderManager.LoaderCallbacks<Any?> {

    /** One page view id per screen, sent with the tracking and the ad targeting. */
    private val pageViewId: String by lazy { UUID.randomUUID().toString() }

    /**
     * Set only in onLoadFinished; the safe cast leaves it null when the loader returns anything
     * other than IsItSafeArtifactData.
     */
    private var artifactData: IsItSafeResponse.IsItSafeArtifactData? = null

    /**
     * Cached by hideUnusedViews and made visible by bindCard half a second after the HTML body is
     * loaded.
     */
    private var safeContainer: View? = null
    private var titleView: TextView? = null

    /**
     * Reads the intent extra on first use and caches the result, null included, so later reads do
     * not parse the extras again.
     */
    private val articleLazy = lazy { extractArticle(this) }

    /**
     * The header image and the cached views are set before the early returns, so they apply even
     * when there is no article or no badge view.
     */
    override fun hideUnusedViews() {
        super.hideUnusedViews()
        findViewById<ImageView>(R.id.headerImage).setImageResource(R.drawable.bg_header_is_it_safe)
        safeContainer = findViewById(R.id.is_it_safe_container)
        titleView = findViewById(R.id.text_view_title)

        val article = articleLazy.value ?: return
        val safeType: TextView = findViewById(R.id.text_view_safety_type) ?: return
        when (article.rating) {
            Rating.Safe -> {
                safeType.setText(R.string.is_it_safe__label__safe)
                // The icon goes on the start side, which follows layout direction; zero for the
                // other sides means no drawable there.
                safeType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_is_it_safe_checkmark, 0, 0, 0
                )
                safeType.setBackgroundResource(R.drawable.bg_is_it_safe_checkmark_safe)
            }
            Rating.Caution -> {
                safeType.setText(R.string.is_it_safe__label__warning)
                safeType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_is_it_safe_warning, 0, 0, 0
                )
                safeType.setBackgroundResource(R.drawable.bg_is_it_safe_warning)
            }
            Rating.Unsafe -> {
                safeType.setText(R.string.is_it_safe__label__avoid)
                safeType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_is_it_safe_avoid, 0, 0, 0
                )
                safeType.setBackgroundResource(R.drawable.bg_is_it_safe_avoid)
            }
            // An Unknown rating shows no badge at all rather than a neutral label.
            Rating.Unknown -> {
                safeType.isVisible = false
            }
        }
    }

    /**
     * Without an article extra no loader is started, so nothing is bound and no screen view is
     * tracked.
     */
    override fun loadCard() {
        val item = articleLazy.value ?: return
        val args = Bundle(1)
        // Stored under the same key that intent() and extractArticle use for the extra.
        args.putParcelable("EXTRA.article", item)
        // The loader reads the answer's id under "safe_id".
        args.putString("safe_id", item.isItSafeId)
        // Restarts the article loader (id 8) and forces it to load
        LoaderManager.getInstance(this).restartLoader(8, args, this).forceLoad()
    }

    /**
     * The id is not checked here, so any id gets an IsItSafeItemLoader; missing args become an
     * empty bundle. The unchecked cast is needed to fit LoaderCallbacks<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any?> {
        return IsItSafeItemLoader(this, args ?: Bundle()) as Loader<Any?>
    }

    override fun onLoadFinished(loader: Loader<Any?>, item: Any?) {
        // Only loader 8 is started in this class; results from any other id are ignored.
        if (loader.id != 8) return
        artifactData = item as? IsItSafeResponse.IsItSafeArtifactData
        bindCard()
        // Each load that delivers artifact data sends a screen view, so a load started again by
        // loadCard tracks once more.
        resetTheme()
    }

    /**
     * Nothing is cleared on reset, so the bound views and artifactData stay as they were.
     */
    override fun onLoaderReset(loader: Loader<Any?>) {}

    override fun bindCard() {
        val data = artifactData ?: return
        titleView?.text = data.title
        // Ads are requested only when the artifact carries ad keywords, and never as a refresh.
        if (!data.adInfo.isNullOrEmpty()) {
            loadAds(false)
        }
        val body = data.body
        if (!body.isNullOrEmpty()) {
            // Only the first body entry is used, and only when its type is exactly "html" with
            // content; otherwise no body is rendered and the container stays hidden.
            val firstBody = body.first()
            if (firstBody.type == "html" && !firstBody.value.isNullOrEmpty()) {
                loadHtmlBody(data.baseUrl, firstBody.value, false)
                safeContainer?.let { view ->
                    Handler(Looper.getMainLooper()).postDelayed({ view.isVisible = true }, 500)
                }
            }
        }
        // Queued on every bind that has data, whether or not a body was rendered.
        fetchAttestationIfNeeded()
    }

    /**
     * Once an answer is shown, asks for the is-it-safe data to be checked against its published
     * timestamp and fetched again when newer (IsItSafeDataWorker), under the unique work name the
     * landing uses; KEEP adds no second request while one is queued or running.
     */
    private fun fetchAttestationIfNeeded() {
        val request = OneTimeWorkRequest.Builder(IsItSafeDataWorker::class.java).build()
        // Uniqueness is by this name alone, so renaming it would stop it from sharing the queue
        // with other code that uses the same name.
        WorkManager.getInstance(this).enqueueUniqueWork("IsItSafeTimestampWorker", ExistingWorkPolicy.KEEP, request)
    }

    /**
     * The subject is the answer's title, or empty. The body holds the share text, the activity's
     * own title, and baseUrl joined directly to shareUrl with no separator added. trimIndent
     * strips the shared indentation and the blank first and last lines.
     */
    override fun shareCard() {
        val data = artifactData ?: return
        SharedExtensions.shareText(this, data.title ?: "", """
                ${getString(R.string.share__body)}
                
                ${title}
                
                ${data.baseUrl}${data.shareUrl}
            """.trimIndent())
    }

    /** Tracks the answer's screen view, once its artifact has loaded. */
    fun resetTheme() {
        val data = artifactData ?: return
        // All trailing question marks are dropped, so "Is coffee safe??" is tracked as "Is coffee
        // safe".
        val title = data.title.trimEnd { it == '?' }
        val properties = listOf(
            ParamFactory.buildUserContext(AppUtils5.getAppState()),
            AppUtils8.createToolsTracker(this, title, "is_it_safe_category_answer")
        )
        SnowplowManager.trackScreenView(
            this, "is_it_safe_category_answer",
            "tools", pageViewId, properties,
        )
    }

    /** The answer's ad keywords as content targeting (each keyword with its values). */
    fun buildAdTargeting(): Map<String, List<String>> {
        // Each value becomes a list of strings. A list keeps its non-null items as text, so
        // listOf(1, null) gives ["1"]. Any other value becomes a one-item list, so "abc" gives
        // ["abc"], and null gives an empty list.
        return AdConfigUtils.buildAdTargeting(artifactData?.adInfo, null, null, null)
            .mapValues { (_, value) -> (value as? List<*>)?.mapNotNull { it?.toString() } ?: listOfNotNull(value?.toString()) }
    }

    /**
     * The answer's banner (spot isitsafe, position 1, container and slot of the 320x50 banner at
     * position 2), with the answer's keywords and the page view id as content targeting; phase,
     * user stage and environment come from Advertisement.appParams.
     */
    fun createAdRequest(): AdRequest.Banner {
        val adSize = AdSize.BANNER
        // Always the production endpoint resource, whatever the build.
        val baseUrl =
            getString(R.string.endpoint__fenvetix__prod)
        // With map plus, the right side wins, so a "pageviewid" key coming from the ad keywords is
        // replaced by this screen's id.
        val dfpParams = buildAdTargeting() + mapOf("pageviewid" to listOf(pageViewId))
        return AdRequest.Banner(
            adSize,
            "320x50",
            baseUrl,
            AdConstants.BCAdSpot.IS_IT_SAFE,
            "1",
            bannerAdContainer(adSize, "2"),
            bannerAdSlot(adSize, "2"),
            dfpParams,
        )
    }

    override fun loadAds(refresh: Boolean) {
        // No ads are requested without a signed-in member (the user the GraphQL login stores).
        val application = application as PregBabyApplication
        // Checked before the request is built, so without app state no targeting is computed and
        // nothing is loaded.
        if (unnamed.AppUtils5.getAppState() == null) return
        Advertisement.bannerAd(createAdRequest(), this).loadAd(this, object : AdRendererListener {
            override fun onBannerAd(ad: AdManagerAdView?, request: AdRequest.Banner) {
                // If the layout has no ad container, the delivered banner is dropped without being
                // shown.
                val container = findViewById<FrameLayout>(R.id.ad_container) ?: return
                AdHelper.loadViewWithBannerAd(
                    this@IsItSafeDetailActivity,
                    ad,
                    container,
                    findViewById<ImageView>(R.id.topAdInfoIcon),
                    findViewById<LinearLayout>(R.id.adTopParentLayout),
                    request,
                    application.datastore.isShowAdParams()
                )
            }
        })
    }

    /**
     * Empty until the artifact has loaded. LinkedHashMap keeps the keys in insertion order. Null
     * or empty text fields read "No value set", and the fields this screen does not have read
     * "N/A".
     */
    fun buildAnalyticsProperties(): Map<String, CharSequence> {
        val item = artifactData ?: return emptyMap()
        return LinkedHashMap<String, CharSequence>().apply {
            put("Title", item.title.takeUnless { it.isNullOrEmpty() } ?: "No value set")
            put("Artifact id", item.id.toString())
            put("Topic", item.topic.takeUnless { it.isNullOrEmpty() } ?: "No value set")
            put("Subtopic", item.subtopic.takeUnless { it.isNullOrEmpty() } ?: "No value set")
            put("App area", "Is it safe")
            put("Video included in body", "N/A")
            put("Card type", "N/A")
            put("Content position", "N/A")
            put("Card category", "N/A")
            put("Image included", "N/A")
            put("Content phase", "N/A")
            put("Content stage day", "N/A")
            put("Content stage", "N/A")
            put("Content stage-day-position", "N/A")
        }
    }

    /**
     * Null until loaded; otherwise it joins the article's title and the artifact's title, for
     * example "Is It Safe | Coffee | Is coffee safe?".
     */
    override fun getPageName(): String? {
        val data = artifactData ?: return null
        val pageName = articleLazy.value?.title
        return "Is It Safe | $pageName | ${data.title}"
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Uses the compat parcelable read under the same key that intent() writes.
         */
        private fun extractArticle(activity: IsItSafeDetailActivity): IsItSafeArticle? {
            return activity.intent?.extras?.getParcelableCompat<IsItSafeArticle>("EXTRA.article")
        }

        /** Opens [article]'s answer. */
        fun intent(context: Context, article: IsItSafeArticle): Intent =
            Intent(context, IsItSafeDetailActivity::class.java).putExtra("EXTRA.article", article)
    }
}
