package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddNoteActivity
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddSymptomsActivity
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpieShareActivity
import com.fenvetix.pregbaby.ui.profile.add.baby.AddBabyActivity
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * The main screen's first tab: the home feed. Its modules are the state of [HomeViewModel2]; the
 * feed adapter's callbacks (StringProvider, IntentHandler and the other bound references) reach the
 * members below, which open the tools, trackers and links a module offers and track the taps.
 */
class HomeFeedFragment : ChildHeaderFragment(), ContextFactory, ImagePickerListener, RegistryBuilderModuleMenuListener {

    /** Built by the application component, which holds every repository the home view model reads. */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    val viewModel: HomeViewModel2 by viewModels { viewModelFactory }

    var recyclerView: RecyclerView? = null

    /** The feed's rows (HomeViewModel2's state), set on the recycler view once the view exists. */
    var adapter: HomeFeedAdapter? = null
    var progressBar: ProgressBar? = null

    /** The floating tooltip over the tracker button; any touch on the activity dismisses it. */
    var tooltipController: PopupWindow? = null

    /** Set on the inbox menu item once the toolbar menu is built. */
    @JvmField
    var inboxBadge: InboxBadge? = null

    /** The week whose bumpie the image picker is adding; 2..41 like the calendar's. */
    var selectedBumpieWeek = 2

    /** The picker for a bumpie photo, made on first use. */
    val bumpiePicker = lazy { ImagePickerFragment.toolsInstance(this, ImagePickerConfig(false)) }

    /**
     * The feed's element impressions: the module view holders report through it (StringProvider
     * hands it to them), each element once per tracker state.
     */
    val impressionTracker = ImpressionTracker(::onModuleImpression)

    /** A module element came into view: its element impression is tracked (attached fragments only). */
    private fun onModuleImpression(impression: Impression) {
        val context = context ?: return
        val stage = selectedChild()?.stageDay
        SnowplowManager.trackElementImpression(
            context,
            impression.elementId,
            impression.elementType,
            impression.elementDescription,
            listOf(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                PlatformContext(context, "homescreen", impression.elementType, stage?.key ?: "", "feed", "", "", "", "",
                    context.resources.getBoolean(R.bool.is_light_mode)),
            )
        )
    }

    /** The page view id of the feed on screen (the modules' impressions carry it), or "" before one is known. */
    fun getPageViewId(): String = (adapter?.currentSource as? HomeFeedData)?.pageViewId ?: ""

    /** The pregnancy week of the active child, or -1 when there is no pregnancy. */
    fun getPregnancyWeek(): Int = selectedChild()?.stageDay?.takeIf { StageUtils.isPregnancy(it) }?.weekNumber ?: -1

    /** The week of the active child's stage today (pregnancy or baby), or -1 without a child. */
    fun getStageWeek(): Int = selectedChild()?.stageDay?.weekNumber ?: -1

    /** The home screen as tab clicks and screen views name it. */
    override fun createPresenter(): ChildHeaderPresenter =
        ChildHeaderPresenter(HOME_SCREEN_ID, "homescreen", "", "", "feed", "", "")

    /** The content is built in onViewCreated. */
    override fun setupContent(savedInstanceState: Bundle?) = Unit

    override fun isLightStatusBarEnabled(context: Context) = context.resources.getBoolean(R.bool.is_light_mode)

    override fun onAttach(context: Context) {
        PregBabyApplication.getAppComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The toolbar's search, bell and inbox (SwitchLambda type 8 builds the menu, IntentHandler case 20 opens each).
        @Suppress("UNCHECKED_CAST")
        MenuHelper.setupMenu(
            this,
            IntentHandler(1, this, HomeFeedFragment::class.java, "onItemSelected", "onItemSelected(Landroid/view/MenuItem;)Z", 0, 20)
                as (android.view.MenuItem) -> Boolean,
            SwitchLambda(this, 8) as (Menu, android.view.MenuInflater) -> Unit,
        )
        // A missing key reads as 0, clamped to 2..41 like the calendar tabs do.
        selectedBumpieWeek = savedInstanceState?.getInt(STATE_BUMPIE_WEEK)?.coerceIn(2, 41) ?: 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_feed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progressBar)
        val feedAdapter = createAdapter(view.context)
        adapter = feedAdapter
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler)?.also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = feedAdapter
        }
        // Each loaded feed state becomes the adapter's rows; the progress bar goes once one arrives.
        viewModel.uiState().observe(viewLifecycleOwner) { state ->
            if (state is LazyResult) {
                progressBar?.visibility = View.GONE
                val data = state.data as HomeFeedData
                feedAdapter.submitSource(data, null)
                // The toolbar's bell and inbox badges show the feed's unread counts, as the community tab's bell does.
                notificationBadge?.let {
                    it.setCount(data.notificationsCount)
                    it.setVisible(data.notificationsCount > 0)
                }
                inboxBadge?.setCount(data.inboxCount)
            }
        }
    }

    /** Home is back in front (after the topics filter saved, say): the content collection module loads again. */
    override fun onResume() {
        super.onResume()
        viewModel.cacheSection2.refresh()
    }

    /** A tap in a module whose action the feed names by [label]: the tap is tracked. */
    private fun tap(label: String): FeedActionHandler = FeedTap(this, label)

    /** The same for the two-value callbacks ([DispatchFunction6] kind 27, bound to this fragment). */
    private fun tap2(label: String) =
        DispatchFunction6(2, this, HomeFeedFragment::class.java, label, "trackHomeEvent(Ljava/lang/String;)V", 0, 27)

    /** The one-value and three-value callbacks that only track their tap. */
    private fun tap1(label: String): Function1<Any?, Any?> = { _ -> trackHomeEvent(label) }

    private fun tap3(label: String): Function3<Any?, Any?, Any?, Any?> = { _, _, _ -> trackHomeEvent(label) }

    /**
     * The feed's adapter. Callbacks with a known target in this fragment go to it (the
     * StringProvider kinds bound to it, intents and links); the others track the tap under the
     * module's name.
     */
    private fun createAdapter(context: Context): HomeFeedAdapter = HomeFeedAdapter(
        context,
        repository = prefs,
        remoteConfig = debugPrefs,
        context2 = viewLifecycleOwner,
        remoteConfigs = remoteConfig,
        userProfile = DeviceInfoProvider(context, ConfigProvider(context)),
        greetingDispatcher = tap("greeting"),
        loyaltyDispatcher = tap1("loyalty_points"),
        dailyInsightsDispatcher = tap1("daily_insights"),
        dashboardDispatcher = tap2("dashboard"),
        reportBirthDispatcher = tap1("report_birth"),
        // The promo row hands its promo (and the page's segments): its target opens as the promo holder's tap does.
        promoDispatcher = { promo, _, _ -> onLinkClicked((promo as com.fenvetix.abtests.entity.PromoModule).targetUrl) },
        dashboardClickDispatcher = tap2("dashboard_card"),
        greetingProvider = StringProvider(29, this),
        loyaltyProvider = StringProvider(27, this),
        isDailyReadsLoadingEnabled = true,
        dailyReadsProvider = StringProvider(29, this),
        dailyReadsDispatcher = DispatchFunction6(2, this, HomeFeedFragment::class.java, "daily_reads", "openRead(Lunnamed/DailyReads;I)V", 0, 29),
        dailyReadsCarouselDispatcher = DispatchFunction6(2, this, HomeFeedFragment::class.java, "daily_reads", "openRead(Lunnamed/DailyReads;I)V", 0, 29),
        dailyReadsErrorProvider = StringProvider(23, this),
        // The community module's taps are tracked; its "see all" hands its posts source: the group's page, or her groups.
        communityModuleHandler = FeedTap(this, "community") {
            trackHomeEvent("community")
            when (it) {
                is PostsSource.Group -> openUrl(requireContext(), it.groupReference.url)
                PostsSource.MyGroups -> openUrl(requireContext(), getString(R.string.community__link__my_groups))
            }
        },
        agedOutDispatcher = tap1("aged_out"),
        areYouPregnantDispatcher = FeedTap(this, "are_you_pregnant") { startIntentSafely(it as Intent) },
        promoProvider = StringProvider(29, this),
        reportBirthHandler = FeedTap(this, "report_birth") { selectedChild()?.let { openAddBaby(it, it.gender) } },
        contentCollectionDispatcher = tap3("content_collection"),
        // The app calendar module's pages: its symptoms open the symptom picker with today's logged ones, its note's button adds a note.
        // The symptom chart's "Log a symptom" (its ValidatorFactory) opens the picker too.
        appCalendarHandler = FeedTap(this, "app_calendar") {
            when (it) {
                is SymptomsListItem -> openAddSymptoms("homefeed_module", ToolsTabTactic.Other.snowplowTactic,
                    it.symptoms.filter { symptom -> symptom.id.toString() in it.tags })
                is SymptomVisualizationItem -> openAddSymptoms("homefeed_module", ToolsTabTactic.Other.snowplowTactic, emptyList())
                is CalendarPageNoteItem -> StringProvider(14, this)()
                // The promotion's button leads to its link (the promo click, ClickDispatcher kind 2, hands on its url).
                is PromotionViewHolder -> context?.let { c -> openDeepLink(c, it.promotion.promotion.info.url) }
                else -> trackHomeEvent("app_calendar")
            }
        },
        symptomVisualizationProvider = StringProvider(28, this),
        registryBuilderHandler = FeedTap(this, "registry_builder") { startIntentSafely(it as Intent) },
        productsCarouselHandler = tap("products_carousel"),
        videosCarouselHandler = tap("videos_carousel"),
        bumpieHandler1 = FeedTap(this, "bumpie_image") { startIntentSafely(it as Intent) },
        bumpieHandler2 = FeedTap(this, "bumpie_take") { shareBumpie(it) },
        storiesProvider = StringProvider(29, this),
        pollDispatcher = tap2("poll"),
        toolsDispatcher = tap2("tools"),
        brainBreakHandler = tap("brain_break"),
        weBelieveDispatcher = tap2("we_believe"),
        bumpieHandler3 = tap("bumpie"),
        bumpieHandler4 = tap("bumpie"),
        bumpieDispatcher = tap2("bumpie_charm"),
        bumpieHandler5 = tap("bumpie"),
        bumpieHandler6 = tap("bumpie"),
        checklistDispatcher = { checklist, task, done -> trackHomeEvent("checklist"); viewModel.onAction(ChecklistTaskCompletedChanged(checklist as Checklist, task as Task3, done as Boolean)) },
        checklistDispatcher2 = tap2("checklist"),
        weBelieveProvider = StringProvider(29, this),
        screenActionHandler = tap("screen"),
        bottomNavigationHandler = tap("bottom_navigation"),
        bannerAdHandler = tap("banner_ad"),
        nativeAdHandler = tap("native_ad"),
        contentCollectionProvider = StringProvider(29, this),
        // A topic chip opens the collection of the topic's feed, as the content collection link opens it by its feed.
        allTopicsHandler = FeedTap(this, "content_collection_topic") { topic ->
            trackHomeEvent("content_collection_topic")
            MediaUiHelpers.createContentCollectionIntent(requireContext(), (topic as Topic2).contentFeed)?.let(::startIntentSafely)
        },
        contentCollectionDispatcher2 = DispatchFunction6(2, this, HomeFeedFragment::class.java, "content_collection", "trackHomeEvent(Ljava/lang/String;)V", 0, 30),
        contentCollectionErrorProvider = StringProvider(29, this),
        contentCollectionSelectedProvider = StringProvider(29, this),
        contentCollectionLoadingProvider = StringProvider(29, this),
        contentCollectionErrorHandler = FeedTap(this, "content_collection_retry") { trackHomeEvent("content_collection_retry"); viewModel.cacheSection2.refresh() },
        contentCollectionSelectedDispatcher = tap3("content_collection"),
        contentCollectionLoadingHandler = tap("content_collection"),
        contentCollectionAllTopicsDispatcher = tap2("content_collection"),
        storyProvider = StringProvider(29, this),
        storyDispatcher = DispatchFunction6(2, this, HomeFeedFragment::class.java, "stories", "openStory(Ljava/util/List;Lunnamed/Story;)V", 0, 28),
        dailyInsightsProvider = StringProvider(29, this),
        dailyInsightsErrorProvider = StringProvider(29, this),
        loyaltyErrorProvider = StringProvider(26, this),
        sizeProvider = StringProvider(29, this),
        videoProvider = StringProvider(29, this),
        bottomNavHandler = tap("bottom_navigation"),
        weBelieveHandler = StringProvider(29, this),
        abTestConfig = StringProvider(29, this),
        videoClickDispatcher = tap2("videos_carousel"),
        videoIntentHandler = FeedTap(this, "videos_carousel") { startIntentSafely(it as Intent) },
        registrySourceProvider = { "homescreen" },
        registryTrackingIdProvider = { HOME_SCREEN_ID },
        pollVoteHandler = tap1("poll_vote"),
        pollShowResultsHandler = tap("poll_results"),
        pollShowVoteHandler = tap("poll_vote"),
        pollAnswerDispatcher = tap2("poll_answer"),
        pollTitleProvider = StringProvider(29, this),
        bumpieLabelProvider = StringProvider(29, this),
        bumpieModuleNameProvider = StringProvider(21, this),
        toolsActionProvider = StringProvider(12, this),
        toolsLabelProvider = StringProvider(29, this),
        toolsItemHandler = FeedTap(this, "tools") { onLinkClicked(it as String) },
        reportBirthContractionTimerProvider = StringProvider(8, this),
        reportBirthPreferencesProvider = StringProvider(9, this),
        productLinkHandler = FeedTap(this, "products_carousel") { onLinkClicked(it as String) },
    )

    override fun onDestroyView() {
        super.onDestroyView()
        tooltipController?.dismiss()
        tooltipController = null
        inboxBadge = null
        recyclerView = null
        adapter = null
        progressBar = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_BUMPIE_WEEK, selectedBumpieWeek)
    }

    /** The notification badge of the toolbar, as the other tabs with a child header set it up. */
    fun getCurrentUser(): User2? = UserSession.currentUser()

    fun getAppPreferences(): AppPreferences = prefs

    /** The active child of the signed-in user, or null. */
    fun selectedChild(): UserChild? = UserSession.child()

    /** Opens [story] among the stories module's [stories], as the discover tab's cards do; the tap is tracked. */
    fun openStory(stories: List<Story>, story: Story) {
        trackHomeEvent("stories")
        val context = context ?: return
        StoriesActivity.newIntent(context, stories, story.id, remoteConfig.getUiType())?.let { startActivity(it) }
    }

    /** Opens a read of the daily reads module as the stage's daily reads screen does (ReadSaveAction); the tap is tracked. */
    fun openRead(read: DailyReads, position: Int) {
        trackHomeEvent("daily_reads")
        val activity = activity ?: return
        ReadSaveAction(activity, read).takeIf { it.canDoIt() }?.let { startActivity(it.getClickIntent(position)) }
    }

    fun onLinkClicked(url: String) {
        val context = context ?: return
        openDeepLink(context, url)
    }

    /** Routes a deep link inside the app; one the router doesn't know opens in the web view. */
    fun openDeepLink(context: Context, url: String) {
        DeepLinkUtils.openDeepLink(context, url) { openBrowser(context, url) }
    }

    fun openUrl(context: Context, url: String) {
        openBrowser(context, url)
    }

    /** Starts the intent; with no activity to handle it, the failure is logged and nothing opens. */
    fun startIntentSafely(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger2.error("HomeFeedFragment", e) { "No activity for $intent" }
        }
    }

    /**
     * A bumpie row's share tap hands over the week's bumpie: its share screen opens. Its take tap hands over the
     * week to add a photo for: the picker starts for that week (IntentHandler case 28).
     */
    private fun shareBumpie(value: Any?) {
        if (value is Number) {
            IntentHandler(1, this, HomeFeedFragment::class.java, "takeBumpie", "takeBumpie(I)V", 0, 28).invoke(value)
            return
        }
        val bumpie = value as? Bumpie2 ?: (value as? Bumpie)?.bumpie ?: return trackHomeEvent("bumpie_take")
        startIntentSafely(BumpieShareActivity.createBumpieShareIntent(requireContext(), bumpie.week, bumpie.localImageName))
    }

    /** The picked photo becomes the bumpie of [selectedBumpieWeek]: the photo editor opens, then its share screen. */
    override fun handleUri(uri: Uri, source: ImageSource, extras: Bundle?) {
        val context = context ?: return
        val bumpie = createWeeklyBumpie(getCurrentUser() ?: return, selectedBumpieWeek) ?: return
        createPhotoEditIntent(context, bumpie, uri, source, null)?.let { startActivityForResult(it, REQUEST_BUMPIE_EDIT) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_BUMPIE_EDIT || resultCode != android.app.Activity.RESULT_OK) return
        val bumpie = IntentUtils.getBumpieFromIntent(data) ?: return
        startIntentSafely(BumpieShareActivity.createBumpieShareIntent(requireContext(), bumpie.week, bumpie.localImageName))
    }

    fun showMessage(messageRes: Int) {
        val view = view ?: return
        Snackbar.make(view, messageRes, Snackbar.LENGTH_LONG).show()
    }

    /** A message whose action opens the home feed customization in the settings. */
    fun showSettingsSnackbar(messageRes: Int) {
        val view = view ?: return
        Snackbar.make(view, messageRes, Snackbar.LENGTH_LONG)
            .setAction(R.string.menu_settings) { openHomeFeedCustomization(it.context) }
            .show()
    }

    fun openHomeFeedCustomization(context: Context) {
        val intent = Intent(context, SettingsActivity::class.java)
        intent.putExtra("EXTRA.action", "ACTION.show_home_feed_customization")
        startActivity(intent)
    }

    /** Opens the note editor for today, with the source the tap came from. */
    fun openAddNote(source: String) {
        val context = context ?: return
        val intent = Intent(context, AddNoteActivity::class.java)
        intent.putExtra("EXTRA.eventSource", source)
        startActivity(intent)
    }

    /** Opens the symptom picker for today with the given symptoms already chosen. */
    fun openAddSymptoms(source: String, tactic: String, preselected: List<SymptomItem2>) {
        val context = context ?: return
        val intent = Intent(context, AddSymptomsActivity::class.java)
        intent.putExtra("EXTRA.eventSource", source)
        intent.putExtra("EXTRA.tactic", tactic)
        intent.putParcelableArrayListExtra("EXTRA.preselected_symptoms", ArrayList(preselected))
        startActivity(intent)
    }

    /** Opens the tools tab; the tap on the tools module's call to action is tracked. */
    fun openFeaturedTool(cta: String) {
        trackHomeEvent(StringUtils.toTrackingLabel(cta))
    }

    /**
     * Opens adding the baby whose birth is reported, from the report birth overlay. The child
     * carries its gender; the entry is the feed's module.
     */
    fun openAddBaby(child: UserChild, gender: Gender3) {
        val context = context ?: return
        val intent = Intent(context, AddBabyActivity::class.java)
        intent.putExtra("EXTRA.metadata", AddBabyArgs(child, null, AddBabySource.CalendarModule))
        startActivity(intent)
    }

    /**
     * An option of the registry builder module's menu (its bottom sheet, opened in this fragment, hands it here):
     * go to the registry builder, or remove the module from home (its preference off, as the home feed
     * customization's switch does; with the discover tab, the snackbar says where to bring it back).
     */
    override fun onModuleMenuOptionClick(option: MenuOption) {
        val context = context ?: return
        when (option) {
            GoToRegistryBuilderAction -> openDeepLink(context, context.getString(R.string.registry_builder__goto_from_home_feed))
            RemoveFromHomeAction -> {
                if ((activity as? MainTabActivity)?.isDiscoverEnabled() == true) {
                    showSettingsSnackbar(R.string.registry_builder__tooltip__message_discover)
                }
                StoredValue.updatePreference((prefs as AppPreferences2).homeFeedShowRegistryBuilderModule, false, null, 6)
            }
        }
    }

    /** Switches the main screen to another place the feed links to. */
    fun navigateTo(destination: HomeNavigation) {
        val activity = activity as? MainTabActivity ?: return
        when (destination) {
            HomeNavigation.WeekListing -> activity.selectTab(R.id.menu_calendar, null)
        }
    }

    fun trackHomeEvent(label: String) = trackFeedEvent(label, listOf("homefeed_module"))

    fun trackTrackerFabClick(label: String) = trackFeedEvent(label, listOf("tracker_fab"))

    /** A tap inside the report birth module's poll: the item's title and where it leads. */
    fun trackPollEvent(title: String, url: String) {
        trackFeedEvent(StringUtils.toTrackingLabel(title), listOf("report_birth_module", url))
    }

    /** A tap on the community module: the action and the link it opens. */
    fun trackModuleClick(label: String, url: String) {
        trackFeedEvent(label, listOf("community_module", url))
    }

    fun tagModuleEvent(action: String) {
        LocalyticsTracker.tagEvent("Community module", mapOf("Action" to action, "Screen" to "Home Feed"))
    }

    private fun trackFeedEvent(label: String, components: List<String>) {
        val context = context ?: return
        SnowplowManager.trackEvent(
            context, HOME_SCREEN_ID, "native", "n/a", label, components,
            listOf(ParamFactory.buildUserContext(UserSession.currentUser()), screenContext())
        )
    }

    /** The home screen's context, with the active child's stage (StringProvider kind 21: the bumpie rows' taps). */
    override fun screenContext(): com.fenvetix.analytics.snowplow.context.SnowplowContext {
        val context = requireContext()
        val stage = selectedChild()?.stageDay
        return PlatformContext(context, "homescreen", "", stage?.name ?: "", "feed", "", "", "",
            stage?.key ?: "", context.resources.getBoolean(R.bool.is_light_mode))
    }

    override fun screenViewStaticId(): String = HOME_SCREEN_ID

    companion object {
        const val HOME_SCREEN_ID = "1e384f54acc440478bebd74ff24d92d4"
        private const val STATE_BUMPIE_WEEK = "STATE.bumpie_week"
        private const val REQUEST_BUMPIE_EDIT = 43

        /** The feed goes out of sight (another tab): the tracker button's tooltip goes with it. */
        @JvmStatic
        fun handleVisibilityChange(fragment: HomeFeedFragment, visible: Boolean) {
            if (!visible) fragment.tooltipController?.dismiss()
        }

        /** The tracker button's menu opens: the tooltip that points at the button has served. */
        @JvmStatic
        fun handleExpandedChange(fragment: HomeFeedFragment, expanded: Boolean) {
            if (expanded) fragment.tooltipController?.dismiss()
        }
    }
}

/**
 * A feed callback of HomeFeedFragment: runs [action] with the value the module hands over (an
 * intent, a link) or, without one, tracks the tap under [label] (trackHomeEvent).
 */
private class FeedTap(
    private val fragment: HomeFeedFragment,
    private val label: String,
    private val action: ((Any?) -> Unit)? = null,
) : FeedActionHandler(1, fragment, HomeFeedFragment::class.java, label, "invoke(Ljava/lang/Object;)V", 0) {
    override fun invoke(p1: Any?): Any? {
        if (action != null) action.invoke(p1) else fragment.trackHomeEvent(label)
        return Unit
    }
}
