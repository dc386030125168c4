/*
 * Lists the community groups of a feeding or sleep guide passed in the launching intent. The
 * section is parsed lazily from the extras. It then sets the toolbar title, header image, list
 * header and adapter contents, each with a fallback when parsing yields null. Tapping a group
 * records a tracking event and opens that group's forum screen, while resetTheme reports the
 * community category.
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
import unnamed.CommunitySection
import unnamed.SpacingItemDecoration
import unnamed.StatusBarColorFactory
import unnamed.ToolsLandingGroupsAdapter
import unnamed.ToolsLandingInsetsListener
import unnamed.ToolsLandingListBinding
import unnamed.ViewCompatInsets
import unnamed.WindowSetup

@TrackPageView
class ToolsLandingGroupsListActivity : BaseActivity() {

    /**
     * readGroups runs on first access and its result, null included, is cached, so the getters
     * below must not be read before the intent is available.
     */
    private val groupsLazy = lazy { readGroups() }
    /**
     * The value this supplies is cast to String each time trackingName is read.
     */
    private val trackingNameLazy = lazy(LazyValueSupplier(11))

    /**
     * Sends the same community category for either guide type, and nothing when the section is
     * missing.
     */
    override fun resetTheme() {
        when (groupsContent?.type ?: return) {
            GuideType.Feeding -> HomeScreenIntents.trackFeedingGuideCategory(this, "community", trackingName)
            GuideType.Sleep -> HomeScreenIntents.trackSleepGuideCategory(this, "community", trackingName)
        }
    }

    private val groupsContent: CommunitySection? get() = groupsLazy.value
    private val trackingName: String get() = trackingNameLazy.value as String
    /**
     * Empty when the section could not be read.
     */
    val pageName: String get() = groupsContent?.trackingPageName.orEmpty()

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
        val insetsController = if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Api35InsetsController(window, statusBarTarget)
        } else if (sdkInt >= Build.VERSION_CODES.R) {
            Api30InsetsController(window, statusBarTarget)
        } else {
            LegacyInsetsController(window, statusBarTarget)
        }
        insetsController.setLightStatusBars(resources.getBoolean(R.bool.is_light_mode))
        ViewCompatInsets.setInsetsListener(rootView, ToolsLandingInsetsListener(binding, 1))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setTitle(groupsContent?.screenTitle)
            show()
            setDisplayHomeAsUpEnabled(true)
        }
        // Falls back to the generic home shapes background when there is no section.
        binding.headerImage.setImageResource(
            when (groupsContent?.type) {
                null -> R.drawable.bg_home_feed_top_shapes
                GuideType.Feeding -> R.drawable.bg_header_feeding_guide
                GuideType.Sleep -> R.drawable.bg_header_sleep_guide
            }
        )

        // No list header is built without a section.
        val header = when (groupsContent?.type) {
            null -> null
            GuideType.Feeding -> ToolsHeader(this, 0, trackingName)
            GuideType.Sleep -> ToolsHeader(this, 1, trackingName)
        }

        val adapter = ToolsLandingGroupsAdapter(
            this,
            this,
            header,
            this::onGroupClick
        )
        adapter.submitSource(groupsContent, null)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Adds 80dp of bottom spacing; the next decoration is given 16dp and the adapter's
        // applyDivider.
        recyclerView.addItemDecoration(SpacingItemDecoration(bottom = CommonUtils2.dpToPx(80, this)))
        recyclerView.addItemDecoration(PagingListener(this, CommonUtils2.dpToPx(16, this), adapter::applyDivider))
        recyclerView.setAdapter(adapter)
    }

    /**
     * Returns null when extras are absent, lack the section, or throw while unparcelling, and logs
     * the error; API 33 and later use the typed overload.
     */
    fun readGroups(): CommunitySection? {
        val extras = intent?.extras ?: return null
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(EXTRA_GROUPS, CommunitySection::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<CommunitySection>(EXTRA_GROUPS)
            }
        } catch (e: Throwable) {
            Logger2.logError("BundleUtils", e, LogMessages.groupsReadFailed)
            null
        }
    }

    private fun onGroupClick(group: CommunitySection.Group) {
        // The elvis return exits the whole handler when the section is missing, so neither the
        // tracking call nor the forum screen runs.
        trackToolsGuideCommunityItem(this, when (groupsContent?.type ?: return) {
            GuideType.Feeding -> ToolsGuideTrackingEvent.FEEDING
            GuideType.Sleep -> ToolsGuideTrackingEvent.SLEEP
        }, group.title, trackingName)
        ForumGroupActivity.start(this, group.id)
    }

    private companion object {

        private const val DEFAULT_INDEX = 0
        /**
         * readGroups reads the section under this key.
         */
        private const val EXTRA_GROUPS = "EXTRA.groups"
    }

}
