/*
 * Provides the shared base for the stage-details tab fragments. It inflates a RecyclerView, adds
 * its decorations and impression tracking, and gives the tabs' list callbacks one place to act:
 * opening web links, the video player, the symptoms screen, shared-element launches and tab
 * switches. onAttach takes the listener and host from the parent fragment first and the context
 * second, and onDetach clears both, so the tracking paths run only while attached. Those paths
 * cast the host to StageDetailsActivity to read the current tab, stage day and label for Snowplow
 * events. Subclasses supply screenName and getStageData, and may override configureRecyclerView.
 */
package com.fenvetix.pregbaby.ui.nav.home.stagedetails

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.abtests.entity.StageDetailFlexibleMessages
import com.fenvetix.abtests.entity.StageDetailFlexibleMessages.Position
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity.StageTab
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter
import unnamed.AddNoteDialogFragment
import unnamed.BaseFragment
import unnamed.DeepLinkUtils
import unnamed.CardItemDecoration
import unnamed.ComplianceHelper
import unnamed.DateHeaderDecoration
import unnamed.ImpressionAttachListener
import unnamed.ImpressionTracker
import unnamed.Impression
import unnamed.Logger
import unnamed.MediaResource
import unnamed.MiscHelpers
import unnamed.SectionAnalytics
import unnamed.SnowplowManager
import unnamed.SpacingItemDecoration
import unnamed.StageDetailsScrollListener
import unnamed.StickyHeaderItemDecoration
import unnamed.StoryType
import unnamed.SymptomItem2
import unnamed.TrackingMetadata
import unnamed.ParamFactory.buildUserContext
import unnamed.CommonUtils2
import unnamed.AppUtils5.getAppState
import unnamed.pregnancyDueDateMillis
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.ui.video.JWPlayerActivity
import unnamed.sanitizeName
import unnamed.startActivitySafely

abstract class StageDetailsBaseFragment : BaseFragment() {

    /**
     * Set in onAttach and null after onDetach. navigateToStage and onCreate cast it to
     * StageDetailsActivity, so whatever implements the callbacks must be that activity.
     */
    var listener: StageDetailsCallbacks? = null

    /** The app's navigation (the graph's navigation provider); each tab sets it in onAttach. */
    lateinit var navigation: unnamed.AppRepository

    /** The analytics configuration (the graph's app config provider); each tab sets it in onAttach. */
    lateinit var appConfig: unnamed.Analytics2
    /**
     * Resolved the same way as listener. The tracking and page-id methods skip their work while it
     * is null.
     */
    private var activityHost: StageDetailsHost? = null
    /**
     * Holds true when the smallest screen width is at least 600dp: 600 gives tablet, 411 gives
     * phone. It is computed once on first read, which needs the fragment attached for resources.
     */
    private val isTabletLayout: Boolean by lazy { resources.configuration.smallestScreenWidthDp >= 600 }

    /** The tab's screen name; StageDetailsActivity shows it as the fragment's title. */
    abstract val screenName: String

    /**
     * openMedia reads the ads targeting and URL from this. A null result gives empty targeting and
     * a null URL.
     */
    abstract fun getStageData(): MediaResource?

    final override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    /**
     * Builds the WebViewActivity intent and launches it through startActivitySafely. Being final,
     * every tab's links open the same way.
     */
    final override fun openWebView(ctx: Context, url: String) {
        val intent = WebViewActivity.getLaunchIntent(ctx, url, null, false)
        startActivitySafely(intent)
    }

    /**
     * Does nothing when detached, because listener is then null.
     */
    fun navigateToStage(stage: StageTab, stageStartMillis: Long) {
        listener?.let { (it as StageDetailsActivity).selectTab(stage, stageStartMillis) }
    }

    /**
     * Converts Kotlin pairs to android.util.Pair, as makeSceneTransitionAnimation requires. Any
     * failure while building options or starting is logged, not thrown. Returns quietly when there
     * is no activity.
     */
    fun startActivityWithSharedElements(intent: Intent, sharedElements: List<Pair<View, String>>) {
        val ctx = activity ?: return
        runCatching {
            val transitionBundle = ActivityOptions.makeSceneTransitionAnimation(
                ctx, *sharedElements.map { (view, name) ->
                    android.util.Pair(view, name)
                }.toTypedArray()
            ).toBundle()

            startActivity(intent, transitionBundle)
        }
            .onFailure { Logger.error("HomeFragment", it) { "Unable to start activity: $intent" } }
    }

    /**
     * Only StoryType.Jw opens anything; every other source type falls through the when and does
     * nothing.
     */
    fun openMedia(
        sourceType: StoryType,
        sourceId: String,
        trackingMetadata: TrackingMetadata?
    ) {
        val ctx = context ?: return
        when (sourceType) {
            StoryType.Jw -> {
                // Missing stage data or targeting gives an empty map, so the player always gets a
                // non-null targeting map.
                val targeting = getStageData()?.source?.adsMetadata?.targeting ?: emptyMap()
                val intent = JWPlayerActivity.createVideoPlayerIntent(
                    ctx,
                    sourceType,
                    sourceId,
                    "",
                    targeting,
                    getStageData()?.url
                )
                // A launch failure, for example no activity able to handle the intent, is logged
                // with the source type and id.
                runCatching { ctx.startActivity(intent) }
                    .onFailure {
                        Logger.error(
                            "StageDetailsBaseFragment",
                            it
                        ) { "Unable to open $sourceType media: $sourceId" }
                    }
            }
        }
    }

    /**
     * On tablets, adds only a sticky-header decoration. On phones, adds 104dp of spacing above the
     * first item plus a scroll listener built with this fragment and 5. It runs from onCreateView
     * after the date-header and card decorations, so those draw first.
     */
    open fun configureRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@StageDetailsBaseFragment.context)
            if (isTabletLayout) {
                addItemDecoration(
                    StickyHeaderItemDecoration()
                )
            } else {
                val fillerHeight = CommonUtils2.dpToPx(104, context)
                addItemDecoration(
                    SpacingItemDecoration(
                        firstTop = fillerHeight
                    )
                )
                addOnScrollListener(StageDetailsScrollListener(this@StageDetailsBaseFragment, 5))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the hosting activity when both implement the
        // interface.
        listener = (parentFragment as? StageDetailsCallbacks) ?: (context as? StageDetailsCallbacks)
        activityHost = (parentFragment as? StageDetailsHost) ?: (context as? StageDetailsHost)
    }

    final override fun onDetach() {
        super.onDetach()
        // Clearing the references makes click and impression handlers no-ops after detach.
        listener = null
        activityHost = null
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Depends on onAttach having run first to set listener. On tablets, this hides the
        // activity's bottom navigation.
        if (isTabletLayout) {
            (listener as StageDetailsActivity?)?.binding?.let {
                it.bottomNav.visibility = View.GONE
            }
        }
    }

    /**
     * The layout's root must be a RecyclerView, or the cast throws. The child-attach listener
     * feeds every attached row to an ImpressionTracker that reports through
     * onRecordElementImpression.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = (inflater.inflate(R.layout.fragment_stage_details, container, false) as RecyclerView)
        .apply {

            addItemDecoration(
                DateHeaderDecoration(context, 0)
            )
            addItemDecoration(
                CardItemDecoration(context, 2)
            )
            configureRecyclerView(this)
            val impressionTracker =
                ImpressionTracker(this@StageDetailsBaseFragment::onRecordElementImpression)
            addOnChildAttachStateChangeListener(
                ImpressionAttachListener(this, impressionTracker)
            )
        }

    fun openAddSymptoms(
        symptom: SymptomItem2,
        searchText: String?,
        stageTab: StageTab
    ) {
        val ctx = context ?: return
        // The "log_symptom" event is sent only when both host and section data exist. The symptoms
        // screen launches either way. The event label is the search text if given, otherwise the
        // symptom name, then sanitized.
        activityHost?.let { host ->
            val activity = host as StageDetailsActivity
            activity.getSectionData()?.let { sectionData ->
                val stageLabel = activity.getStageLabel() ?: ""
                SnowplowManager.trackEvent(
                    activity,
                    SectionAnalytics.getSectionId(stageTab),
                    "native",
                    "n/a",
                    (searchText ?: symptom.name).sanitizeName(),
                    listOf("log_symptom"),
                    listOf(
                        buildUserContext(getAppState()),
                        SectionAnalytics.buildSectionEvent(activity, stageTab, activity.getStageDay(), 0L, stageLabel)
                    )
                )
            }
        }
        // The due date comes from the app state as a Calendar. It is null when either the state or
        // its due date is missing.
        pendingRequest.launch(
            ComplianceHelper.createSymptomsIntent(
                ctx,
                MiscHelpers.startOfToday(),
                getAppState()?.let(::pregnancyDueDateMillis)?.let(MiscHelpers::calendarForMillis),
                "Your body",
                "your_body",
                null,
                listOf(symptom),
                searchText
            ),
            0
        )
    }

    fun onFlexibleMessageClick(view: View, message: StageDetailFlexibleMessages.Message) {
        activityHost?.let { host ->
            val activity = host as StageDetailsActivity
            activity.getSectionData()?.let { sectionData ->
                val stageTab = activity.currentTab ?: StageTab.Summary
                SnowplowManager.trackEvent(
                    activity,
                    SectionAnalytics.getSectionId(stageTab),
                    "native",
                    message.ctaUrl,
                    (message.title ?: "").sanitizeName(),
                    listOf(
                        when (message.position) {
                            Position.Top -> "flexible_promo_top"
                            Position.Bottom -> "flexible_promo_bottom"
                        }
                    ),
                    listOf(
                        buildUserContext(getAppState()),
                        SectionAnalytics.buildSectionEvent(activity, stageTab, activity.getStageDay(), 0L, "")
                    )
                )
            }
        }
        // Opens the CTA link whether or not the event was tracked.
        openWebView(view.context, message.ctaUrl)
    }

    /** Tracks an element impression of the shown tab, with the tab's section context (attached fragments only). */
    private fun onRecordElementImpression(impression: Impression) {
        // Returns without tracking when the host is missing or is not StageDetailsActivity.
        val activity = activityHost as? StageDetailsActivity ?: return
        val stageTab = activity.currentTab ?: StageTab.Summary
        SnowplowManager.trackElementImpression(
            activity, impression.elementId, impression.elementType, impression.elementDescription,
            listOf(
                buildUserContext(getAppState()),
                SectionAnalytics.buildSectionEvent(activity, stageTab, activity.getStageDay(), 0L, "")
            )
        )
    }

    /**
     * Returns a fixed id for each tab. Without a host, the let yields null and orEmpty turns it
     * into an empty string.
     */
    fun getPageId(): String = activityHost?.let { host ->
        when ((host as StageDetailsActivity).currentTab ?: StageTab.Summary) {
            StageTab.Summary -> "bbd89e28100948d388b270c63871f6f2"
            StageTab.BabySize -> "16c69ff33d164ba8bdd424a456ae508d"
            StageTab.YourBaby -> "6d564b29910e4fa28e378e22120770c8"
            StageTab.YourBody -> "76c9521ad0fe45a0bb8977e160e32809"
        }
    }.orEmpty()

    // The tabs' list callbacks (the stage-details fragments hand them to their adapters), each the
    // base's own action for it.

    /** A link in the content opens in the app's web view. */
    fun onLinkClick(ctx: Context, url: String) = openWebView(ctx, url)

    /** An image's call to action opens its link, as a content link does. */
    fun onImageCtaClick(url: String) {
        // A detached fragment has no context, so the click is dropped.
        val ctx = context ?: return
        openWebView(ctx, url)
    }

    /** A video in the content opens in the player. */
    fun onVideoClick(sourceType: StoryType, sourceId: String, trackingMetadata: TrackingMetadata?) =
        openMedia(sourceType, sourceId, trackingMetadata)

    /** The bottom row's tab moves the screen to that tab of the stage. */
    fun onTabSelected(stage: StageTab, stageStartMillis: Long) = navigateToStage(stage, stageStartMillis)

    /** A row that opens a screen with shared-element transitions. */
    fun onLaunchIntentWithOptions(intent: Intent, sharedElements: List<Pair<View, String>>) =
        startActivityWithSharedElements(intent, sharedElements)

    /** The id the rows' element impressions carry: the tab's page id. */
    fun onGetElementImpressionId(): String = getPageId()

    /** The sources section's toggle: the row opens itself, the tab keeps nothing (BabySize's reference, kind 16, calls nothing). */
    fun onSourcesToggle() {}
}
