/*
 * Shows the sleep guide landing screen as a two-column tile grid and reports its views and events
 * to Snowplow and Localytics. onCreate injects the view model factory, stamps the screen with a
 * random tag, attaches the view model, configures the toolbar and binds a SleepGuideLandingAdapter
 * to the RecyclerView. The adapter receives three callbacks: the inherited openArticles and
 * openGroups, and onLullabiesClick, which opens the lullaby player. resetTheme and the tile
 * tracker both use the tag set in onCreate, so screen views and tile events from one activity
 * instance carry the same identifier.
 */
package com.fenvetix.pregbaby.ui.nav.tools.guide.sleep

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import java.util.UUID
import javax.inject.Inject
import unnamed.EdgeToEdgeHelper
import unnamed.AppComponentHolder
import unnamed.AppUtils5
import unnamed.CommonUtils2
import unnamed.HomeScreenIntents
import unnamed.ActivityInsetsListener
import unnamed.GridSpanLookup
import unnamed.GuideTileTracker
import unnamed.GuideType
import com.fenvetix.analytics.TrackPageView
import unnamed.LocalyticsTracker
import unnamed.ParamFactory
import unnamed.SleepGuideLandingAdapter
import unnamed.SleepGuideLandingViewModel
import unnamed.SnowplowManager
import unnamed.SpacingItemDecoration
import unnamed.ToolsGuideViewModelFactory
import unnamed.ToolsLandingActivity

/**
 * Tools / Sleep Guide landing page.
 */
@TrackPageView("Sleep Tool | Landing Page")
class SleepGuideLandingActivity : ToolsLandingActivity() {

    override val guideType = GuideType.Sleep

    /**
     * Reports a screen view to Snowplow, tagged with screenTag and carrying user and tools
     * contexts, then to Localytics under fixed labels.
     */
    override fun resetTheme() {
        SnowplowManager.trackScreenView(
            this,
            "sleep_guide_home",
            "tools",
            screenTag,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                HomeScreenIntents.buildToolsEvent(this@SleepGuideLandingActivity, "", "sleep_guide_home", ""),
            ),
        )

        LocalyticsTracker.tagScreenViewed(
            "Sleep guide landing",
            "Sleep guide",
            "Tools"
        )
    }

    @Inject
    lateinit var vmFactory: ToolsGuideViewModelFactory

    /**
     * Sends a caller-named Snowplow event labelled "sleep_guide"; here the tools context is built
     * with "tools" as its second argument, while the screen view passes an empty string.
     */
    fun trackGuideEvent(event: String) {
        SnowplowManager.trackEvent(
            this,
            "c80714eade1145c0ace07f097fc86640",
            "native",
            "n/a",
            event,
            listOf("sleep_guide"),
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                HomeScreenIntents.buildToolsEvent(this@SleepGuideLandingActivity, "tools", "sleep_guide_home", "")
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the injected fields, vmFactory included
        AppComponentHolder.appComponent.inject(this)

        // Regenerated on every onCreate, so each recreation of the activity gets its own tag.
        screenTag = UUID.randomUUID().toString()

        // Needs vmFactory, which the preceding inject call fills; the same view model instance is
        // returned again after a configuration change.
        ViewModelProvider(this, vmFactory).get(SleepGuideLandingViewModel::class.java).attach(
            this,
            this,
            "ToolsSleepGuideLanding",
        )

        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator, ActivityInsetsListener(this, 17))

        setSupportActionBar(binding.toolbar)

        // The title is hidden and the up arrow shown; the safe calls skip both if no action bar
        // was set.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val tileTracker = GuideTileTracker(this, GuideType.Sleep, screenTag.orEmpty())

        val presenter = SleepGuideLandingAdapter(
            this,
            this,
            tileTracker,
            ::openArticles,
            ::openGroups,
            ::onLullabiesClick,
        )
        // Stored in the inherited presenter property as well as being set as the list's adapter
        // below.
        this.presenter = presenter

        val layoutManager =
            GridLayoutManager(binding.recyclerView.context, 2)
        // Two grid columns, with per-item spans chosen by GridSpanLookup from the adapter it
        // reaches through the lambda.
        layoutManager.spanSizeLookup = GridSpanLookup({ presenter }, 2)

        // Every spacing argument is zero except the ninth, 48 dp converted to pixels.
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

    /** The lullabies tile: opens the lullaby player screen. */
    fun onLullabiesClick() {
        // Uses an explicit intent with no extras, so LullabyActivity starts with no data from this
        // screen.
        startActivity(android.content.Intent(this, com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity::class.java))
    }
}
