/*
 * Lists the articles of a feeding or sleep guide passed in the launching intent. The guide data is
 * parsed lazily from the extras on first use. It then drives the toolbar title, header image, list
 * header and adapter contents, each with a fallback when parsing yields null. Tapping an article
 * records a tracking event and opens ToolsLandingArticlesTabActivity holding only that article,
 * while resetTheme reports the guide category.
 */
package com.fenvetix.pregbaby.ui.nav.tools.guide.common

import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregnancytracker.R
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.BaseActivity
import unnamed.CommonUtils2
import unnamed.GuideType
import unnamed.HomeScreenIntents
import com.fenvetix.analytics.TrackPageView
import unnamed.LazyValueSupplier
import unnamed.LegacyInsetsController
import unnamed.Logger2
import unnamed.LogMessages
import unnamed.PagingListener
import unnamed.Content2
import unnamed.ToolsArticle
import unnamed.ToolsGuideDataArticles
import unnamed.SpacingItemDecoration
import unnamed.StatusBarColorFactory
import unnamed.ToolsLandingArticlesAdapter
import unnamed.ToolsLandingInsetsListener
import unnamed.ToolsLandingListBinding
import unnamed.ViewCompatInsets
import unnamed.WindowSetup

@TrackPageView
class ToolsLandingArticlesListActivity : BaseActivity() {

    /**
     * readArticles runs on first access and its result, null included, is kept for the life of the
     * activity, so the intent must already be set when any getter below is read.
     */
    private val articlesLazy = lazy { readArticles() }
    private val trackingNameLazy = lazy(LazyValueSupplier(10))

    /**
     * Reports nothing when the guide data could not be read; otherwise the category name depends
     * on the guide type.
     */
    override fun resetTheme() {
        when (articlesContent?.type ?: return) {
            GuideType.Feeding -> HomeScreenIntents.trackFeedingGuideCategory(this, "getting_enough", trackingName)
            GuideType.Sleep -> HomeScreenIntents.trackSleepGuideCategory(this, "sleep_strategies", trackingName)
        }
    }

    private val articlesContent: ToolsGuideDataArticles? get() = articlesLazy.value
    /**
     * The supplied value is cast to String on every read.
     */
    private val trackingName: String get() = trackingNameLazy.value as String
    val pageName: String get() = articlesContent?.trackingPageName.orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowSetup.prepare(this)
        super.onCreate(savedInstanceState)

        val binding = ToolsLandingListBinding.inflate(layoutInflater)
        val recyclerView = binding.recyclerView
        val rootView = binding.root

        setContentView(rootView)

        // Insets controller implementation depends on the API level
        val statusBarTarget = StatusBarColorFactory(rootView)
        val sdkInt = Build.VERSION.SDK_INT
        // API 35 and up, API 30 to 34 and older versions each get their own controller, all given
        // the same window and status bar target.
        val insetsController = if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Api35InsetsController(window, statusBarTarget)
        } else if (sdkInt >= Build.VERSION_CODES.R) {
            Api30InsetsController(window, statusBarTarget)
        } else {
            LegacyInsetsController(window, statusBarTarget)
        }
        insetsController.setLightStatusBars(resources.getBoolean(R.bool.is_light_mode))
        ViewCompatInsets.setInsetsListener(rootView, ToolsLandingInsetsListener(binding, 0))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setTitle(articlesContent?.screenTitle)
            show()
            setDisplayHomeAsUpEnabled(true)
        }

        // Without guide data the generic home shapes background is shown instead of a guide
        // header.
        binding.headerImage.setImageResource(
            when (articlesContent?.type) {
                null -> R.drawable.bg_home_feed_top_shapes
                GuideType.Feeding -> R.drawable.bg_header_feeding_guide
                GuideType.Sleep -> R.drawable.bg_header_sleep_guide
            }
        )

        // No list header is built when the guide data is missing.
        val header = when (articlesContent?.type) {
            null -> null
            GuideType.Feeding -> ToolsHeader(this, 0, trackingName)
            GuideType.Sleep -> ToolsHeader(this, 1, trackingName)
        }

        val adapter = ToolsLandingArticlesAdapter(
            this,
            this,
            header,
            this::onArticleClick
        )
        adapter.submitSource(articlesContent, null)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Adds 80dp of bottom spacing; the next decoration is given 16dp and the adapter's
        // applyDivider.
        recyclerView.addItemDecoration(SpacingItemDecoration(bottom = CommonUtils2.dpToPx(80, this)))
        recyclerView.addItemDecoration(PagingListener(this, CommonUtils2.dpToPx(16, this), adapter::applyDivider))
        recyclerView.setAdapter(adapter)
    }

    /**
     * Returns null when there are no extras, when nothing is stored under the key, or when reading
     * throws; failures are logged. API 33 and later use the typed getParcelable overload.
     */
    fun readArticles(): ToolsGuideDataArticles? {
        val extras = intent?.extras ?: return null
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(EXTRA_ARTICLES, ToolsGuideDataArticles::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<ToolsGuideDataArticles>(EXTRA_ARTICLES)
            }
        } catch (e: Throwable) {
            Logger2.logError("BundleUtils", e, LogMessages.articlesReadFailed)
            null
        }
    }

    /**
     * The tracking event follows the type of the content passed by the adapter, not
     * articlesContent. That content is copied with its article list narrowed to the tapped
     * article, so the tab screen opens with a single page and therefore hides its tab strip.
     */
    private fun onArticleClick(article: ToolsArticle, content: Content2) {
        val title = article.title
        trackToolsGuideArticlesItem(this, when (content.type) {
            GuideType.Feeding -> ToolsGuideTrackingEvent.FEEDING
            GuideType.Sleep -> ToolsGuideTrackingEvent.SLEEP
        }, title, trackingName)
        when (content.type) {
            GuideType.Feeding -> ToolsLandingArticlesTabActivity.start(
                this,
                content.copy(articles = listOf(article)),
                Ga4MomRewardsEventName.FEEDING_GUIDE,
                trackingName,
            )

            GuideType.Sleep -> ToolsLandingArticlesTabActivity.start(
                this,
                content.copy(articles = listOf(article)),
                Ga4MomRewardsEventName.SLEEP_GUIDE,
                trackingName,
            )
        }
    }

    private companion object {

        private const val DEFAULT_INDEX = 0
        /**
         * readArticles looks the guide data up under this key.
         */
        private const val EXTRA_ARTICLES = "EXTRA.articles"
    }

}
