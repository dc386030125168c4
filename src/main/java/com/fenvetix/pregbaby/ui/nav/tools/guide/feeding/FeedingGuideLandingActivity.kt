/*
 * Shows the feeding guide landing screen as a two-column grid of tiles and reports its screen
 * views and events to Snowplow and Localytics. onCreate injects dependencies, gives the screen a
 * fresh random tag, attaches the view model, sets up the toolbar and plugs a
 * FeedingGuideLandingAdapter into the RecyclerView. The tag reaches both the tile tracker and the
 * Snowplow screen view in resetTheme, so they share one identifier per activity instance. Tile
 * taps call back into the inherited openArticles and openGroups.
 */
package com.fenvetix.pregbaby.ui.nav.tools.guide.feeding

import android.os.Bundle
import unnamed.AppUtils5
import unnamed.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import java.util.UUID
import javax.inject.Inject
import unnamed.AppComponentHolder
import unnamed.CommonUtils2
import unnamed.FeedingGuideLandingAdapter
import unnamed.FeedingGuideLandingViewModel
import unnamed.GridSpanLookup
import unnamed.GuideTileTracker
import unnamed.GuideType
import unnamed.HomeScreenIntents
import com.fenvetix.analytics.TrackPageView
import unnamed.LocalyticsTracker
import unnamed.ParamFactory
import unnamed.ActivityInsetsListener
import unnamed.SnowplowManager
import unnamed.SpacingItemDecoration
import unnamed.ToolsGuideViewModelFactory
import unnamed.ToolsLandingActivity

/**
 * Tools / Feeding Guide landing page.
 */
@TrackPageView("Feeding Tool | Landing Page")
class FeedingGuideLandingActivity : ToolsLandingActivity() {

    override val guideType = GuideType.Feeding

    /**
     * Only reports a screen view: to Snowplow with the tag from onCreate plus user and tools
     * contexts, and to Localytics with fixed labels.
     */
    override fun resetTheme() {
        SnowplowManager.trackScreenView(
            this,
            "feeding_guide_home",
            "tools",
            screenTag,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                HomeScreenIntents.buildToolsEvent(this@FeedingGuideLandingActivity, "", "feeding_guide_home", "")
            )
        )

        LocalyticsTracker.tagScreenViewed(
            "Feeding guide landing",
            "Feeding guide",
            "Tools"
        )
    }

    @Inject
    lateinit var vmFactory: ToolsGuideViewModelFactory

    /**
     * Sends one Snowplow event named by the caller, with a fixed identifier, the "feeding_guide"
     * label and the same two context entries as the screen view.
     */
    fun trackGuideEvent(event: String) {
        SnowplowManager.trackEvent(
            this,
            "7fe989b25a134baaab1c7500e696ee59",
            "native",
            "n/a",
            event,
            listOf("feeding_guide"),
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                HomeScreenIntents.buildToolsEvent(this@FeedingGuideLandingActivity, "", "feeding_guide_home", "")
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // Fills the injected fields, vmFactory included
        AppComponentHolder.appComponent.inject(this)

        // A new UUID on every onCreate, so a recreated activity, for example after rotation,
        // reports under a different tag.
        screenTag = UUID.randomUUID().toString()

        // The inject call above must come first, or reading the lateinit vmFactory throws; the
        // provider keeps one view model per activity across configuration changes.
        ViewModelProvider(this, vmFactory).get(FeedingGuideLandingViewModel::class.java).attach(
            this,
            this,
            "ToolsFeedingGuideLanding"
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator, ActivityInsetsListener(this, 16))

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // screenTag is nullable in the base class, hence orEmpty; having just been set, it holds
        // the UUID here.
        val tileTracker = GuideTileTracker(this, GuideType.Feeding, screenTag.orEmpty())

        val presenter = FeedingGuideLandingAdapter(
            this,
            this,
            tileTracker,
            ::openArticles,
            ::openGroups
        )
        this.presenter = presenter

        val layoutManager =
            GridLayoutManager(binding.recyclerView.context, 2)
        // The grid has two columns; GridSpanLookup decides how many each item spans and reaches
        // the adapter through a lambda.
        layoutManager.spanSizeLookup = GridSpanLookup({ presenter }, 2)

        // Only the ninth argument is non-zero, a 48 dp value converted to pixels for the list's
        // context.
        val items =
            SpacingItemDecoration(
                0, 0, 0, 0, 0, 0, 0, 0,
                CommonUtils2.dpToPx(48, binding.recyclerView.context),
                0,
                0,
                null,
                null,
                63487
            )

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            addItemDecoration(items)
            this.adapter = presenter
        }
    }
}
