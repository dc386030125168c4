/*
 * Shows the tools tab, a row of four category chips above a three-column grid of tools. A chip
 * click logs an analytics event and asks ToolsViewModel to switch category. The fragment registers
 * itself with that view model. onTabChanged takes the resulting ToolsState, checks the matching
 * chip and hands the state to the grid adapter. A tab requested under "ARGS.tab" in the arguments
 * or saved state is applied once, then removed. A tapped tool becomes an intent chosen by its type
 * and feature flags, and page views and profile-selector actions go to analytics with the user
 * context and the tools page context.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.launch
import unnamed.ParamFactory
import unnamed.AnalyticsTracker
import unnamed.SnowplowManager
import unnamed.UserDialogListener
import unnamed.PlatformContext
import unnamed.AppUtils5
import unnamed.ChildWrapper
import unnamed.ChildHeaderFragment
import unnamed.FragmentObservers
import unnamed.FragmentToolsBinding
import unnamed.Helpers
import unnamed.ImpressionTrackers
import unnamed.Impression
import com.fenvetix.analytics.Analytics
import unnamed.UnsupportedValue
import unnamed.NewLabelDecoration
import unnamed.PregnancyChildHolder
import com.fenvetix.analytics.TrackPageView
import unnamed.ToolCategory
import unnamed.ToolGridDecoration
import unnamed.ListItemBuilderAdapter
import unnamed.ToolListType
import unnamed.Logger2
import unnamed.StringUtils
import unnamed.CommonUtils.createSupportChatIntent
import android.content.Intent
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesActivity
import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.MidwifeChecklistActivity
import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.ShoppingChecklistActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.feeding.FeedingGuideLandingActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.SleepGuideLandingActivity
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.MemoriesActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import unnamed.AddEventSymptoms
import unnamed.BottomNavigationTabAction
import unnamed.MainTab
import unnamed.ToolsTabTactic
import unnamed.ToolbarBinding
import unnamed.ChildHeaderPresenter
import unnamed.ToolsState
import unnamed.ToolsTabListener
import unnamed.ToolsViewModel
import unnamed.PreconceptionWrapper
import unnamed.User2
import unnamed.ViewFinder

@TrackPageView("Tools | Tools")
class ToolsFragment : ChildHeaderFragment(), UserDialogListener, ToolsTabListener {
    /**
     * Non-null only between onCreateView and onDestroyView; every method that touches views copies
     * it to a local and skips the view work when it is null.
     */
    var binding: FragmentToolsBinding? = null
    /**
     * Set and cleared together with binding, so a null adapter means the same thing as a null
     * binding.
     */
    var adapter: ListItemBuilderAdapter? = null
    /**
     * Created lazily on first access, through the view model's own Factory, and kept across
     * configuration changes.
     */
    val viewModel by viewModels<ToolsViewModel>(factoryProducer = { ToolsViewModel.Factory })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This tab's page and screen views are sent from onFirstResume instead.
        trackScreenOnResume = false
        FragmentObservers.register(this, { }, { })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, as onCreateView must; the fragment manager
        // attaches the returned root.
        val view = inflater.inflate(R.layout.fragment_tools, container, false)
        // id always holds the view currently being looked up, so the exception below names the
        // first missing one; for example, with the all chip and app bar found but no baby chip, id
        // is R.id.baby and the message ends with that view's resource name.
        var id = R.id.all
        val all = ViewFinder.findChildViewById<Chip>(view, R.id.all)
        if (all != null) {
            id = R.id.appBar
            if (ViewFinder.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
                id = R.id.baby
                val baby = ViewFinder.findChildViewById<Chip>(view, R.id.baby)
                if (baby != null) {
                    id = R.id.header
                    if (ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.header) != null) {
                        id = R.id.preconception
                        val preconception = ViewFinder.findChildViewById<Chip>(view, R.id.preconception)
                        if (preconception != null) {
                            id = R.id.pregnancy
                            val pregnancy = ViewFinder.findChildViewById<Chip>(view, R.id.pregnancy)
                            if (pregnancy != null) {
                                id = R.id.recycler
                                val recycler = ViewFinder.findChildViewById<RecyclerView>(view, R.id.recycler)
                                if (recycler != null) {
                                    id = R.id.toolTabs
                                    val toolTabs = ViewFinder.findChildViewById<ChipGroup>(view, R.id.toolTabs)
                                    if (toolTabs != null) {
                                        id = R.id.toolbar
                                        val toolbar = ViewFinder.findChildViewById<View>(view, R.id.toolbar)
                                        if (toolbar != null) {
                                            // The toolbar is bound only to confirm it exists; the
                                            // result is not stored.
                                            ToolbarBinding.bind(toolbar)
                                            // Throws ClassCastException if the layout's root is
                                            // not a CoordinatorLayout.
                                            val root = view as CoordinatorLayout
                                            binding = FragmentToolsBinding(
                                                root,
                                                all,
                                                baby,
                                                preconception,
                                                pregnancy,
                                                recycler,
                                                toolTabs
                                            )
                                            val context = root.context
                                            // Each chip click goes through selectTab, which logs
                                            // the filter event and then asks the view model to
                                            // switch.
                                            all.setOnClickListener {
                                                selectTab(ToolCategory.All)
                                            }
                                            preconception.setOnClickListener {
                                                selectTab(ToolCategory.Preconception)
                                            }
                                            pregnancy.setOnClickListener {
                                                selectTab(ToolCategory.Pregnancy)
                                            }
                                            baby.setOnClickListener {
                                                selectTab(ToolCategory.Baby)
                                            }
                                            // Three tools per row.
                                            recycler.layoutManager = GridLayoutManager(context, 3)
                                            recycler.addItemDecoration(NewLabelDecoration(context))
                                            recycler.addItemDecoration(ToolGridDecoration(context))
                                            // The tools grid is the list adapter's mode 15.
                                            val toolAdapter = ListItemBuilderAdapter(context, ::onToolClick, 15)
                                            adapter = toolAdapter
                                            recycler.adapter = toolAdapter
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding and adapter are dropped to stop holding
        // destroyed views. Later callbacks see null and skip the view work.
        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set binding and adapter, so work the view model starts from
        // here finds them non-null.
        viewModel.init(this, this, "ToolsFragment.Vm")
    }

    override fun onCanceled() {
        // Without a context the fragment is detached, and nothing is logged.
        val context = context ?: return
        logProfileSelectorClick(context, "collapse")
    }

    override fun isLightStatusBarEnabled(context: Context) = Helpers.getBooleanResource(
        R.bool.is_light_mode,
        context
    )

    override fun onChildChanged(child: User2?) {
        // The header is rebound first. A tab passed in the arguments is then applied, and only
        // once: consumeTab removes the key, so later child changes keep the user's current tab.
        bindChildHeader(child)
        val arguments = arguments
        if (arguments != null) {
            val tab = consumeTab(arguments)
            if (tab != null) {
                selectTab(tab)
            }
        }
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        val binding = binding
        if (binding != null) {
            // Every content setup starts the grid at its first item.
            binding.recycler.scrollToPosition(0)
        }
        // A tab saved in the state bundle is applied, and consumeTab removes it from that bundle.
        if (savedInstanceState != null) {
            val tab = consumeTab(savedInstanceState)
            if (tab != null) {
                selectTab(tab)
            }
        }
    }

    override fun onTabChanged(tab: Any?, fromUser: Boolean) {
        // Any item other than a ToolsState throws ClassCastException here.
        tab as ToolsState
        val binding = binding
        if (binding != null) {
            // Exhaustive over the four categories; each maps to its chip's view id, for example
            // Baby to binding.baby.id.
            val selectedTabId = when (tab.category) {
                ToolCategory.All -> binding.all.id
                ToolCategory.Preconception -> binding.preconception.id
                ToolCategory.Pregnancy -> binding.pregnancy.id
                ToolCategory.Baby -> binding.baby.id
            }
            binding.toolTabs.check(selectedTabId)
        }
        // Runs whenever the adapter is set, which is exactly when binding is set, so it is skipped
        // in the same cases as the chip update.
        adapter?.submitSource(tab) {

        }
    }

    override fun onUpdateFamilyClick() {
        val context = context ?: return
        logProfileSelectorClick(context, "update_family")
    }

    override fun setDialogVisible(expanded: Boolean) {
        val context = context ?: return

        // Impressions recorded here are reported through onRecordElementImpression.
        val analytics = ImpressionTrackers.forFragment(this, ::onRecordElementImpression)
        // An expand changes nothing while a "profile_selector" impression already exists; a
        // collapse removes it, so the next expand records it again.
        if (!expanded || !analytics.isTracked("profile_selector")) {
            if (expanded) {
                analytics.track(
                    Impression(
                        "profile_selector",
                        "YOUR_APP_ID",
                        "profile_selector",
                        "profile_selector_expanded",
                        null
                    )
                )
            } else {
                analytics.remove("profile_selector")
            }
        }

        // The expand click is logged on every expand, even when the impression above was not
        // recorded again.
        if (expanded) {
            logProfileSelectorClick(context, "expand")
        }
    }

    override fun onFirstResume() {
        super.onFirstResume()
        val context = context ?: return
        // Two page-view calls go to two trackers: Analytics gets the page name, and
        // AnalyticsTracker gets the tools_landing screen with the user and tools contexts.
        Analytics.trackPageView("Tools tab", "", "Tools")
        AnalyticsTracker.trackScreenView(
            context,
            "tools_landing",
            "tools",
            null,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                createToolsConfig(context)
            )
        )
    }

    override fun createPresenter(): ChildHeaderPresenter {
        val user = AppUtils5.getAppState()
        // Maps the app state's mode to a user type: null or PregnancyChildHolder gives "preg",
        // PreconceptionWrapper gives "ttc", UnsupportedValue gives "preg" and ChildWrapper gives
        // "baby"; any other type throws.
        val userType = when (val stage = user?.mode) {
            null, is PregnancyChildHolder -> "preg"
            is PreconceptionWrapper -> "ttc"
            is UnsupportedValue -> "preg"
            is ChildWrapper -> "baby"
            else -> throw NoWhenBranchMatchedException()
        }
        return ChildHeaderPresenter(
            "YOUR_APP_ID",
            "tools",
            "tools",
            userType,
            "tools_landing",
            "",
            ""
        )
    }

    /**
     * Does nothing at all while detached: no event and no view model call. Otherwise, for example,
     * Preconception sends "ttc" under tool_category_filter before the switch starts.
     */
    fun selectTab(tab: ToolCategory) {
        val context = context ?: return
        val tabName = when (tab) {
            ToolCategory.All -> "all"
            ToolCategory.Preconception -> "ttc"
            ToolCategory.Pregnancy -> "pregnancy"
            ToolCategory.Baby -> "baby"
        }
        AnalyticsTracker.trackEvent(
            context,
            "YOUR_APP_ID",
            "native",
            "n/a",
            tabName,
            listOf("tool_category_filter"),
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                createToolsConfig(context)
            )
        )
        // Launched in the view model's scope, so the switch keeps running if the fragment's view
        // is destroyed and ends only when the view model is cleared.
        val value = viewModel
        value.viewModelScope.launch {
            value.onTabSelected(tab)
        }
    }

    /**
     * Opens the tapped tool as the tools deep links open it (ToolsNavAction, the deep link router):
     * each native tool's screen behind its feature flag, the chat tools through the support chat,
     * Babble, the registry builder (with the tools campaign, as the older tools list opens it:
     * ToolsItem.startTool), the registry checklist, the birth class and the ovulation and due
     * date calculators in the web view, the symptom tracker on the calendar tab. A tool this build has no
     * destination for (the weight gain calculator, the zodiac) opens nothing and is logged. The grid cell's click (ClickDispatcher3
     * kind 28) hands over the cell's category, tool and badge flag.
     */
    private fun onToolClick(@Suppress("UNUSED_PARAMETER") category: ToolCategory, tool: ToolListType, @Suppress("UNUSED_PARAMETER") showBadge: Boolean) {
        // A tap after detach opens nothing.
        val context = context ?: return
        // Builds the intent only when the boolean resource is true. Otherwise it returns null,
        // which leads to the log-and-return below; for example, with feature_flag__tools__babble
        // false, tapping Babble logs "No screen to open for Babble".
        fun flagged(flag: Int, intent: () -> Intent): Intent? =
            if (context.resources.getBoolean(flag)) intent() else null
        val intent: Intent? = when (tool) {
            ToolListType.Babble -> flagged(R.bool.feature_flag__tools__babble) {
                WebViewActivity.createWebViewIntent(context, context.getString(R.string.tool_item__url__babble))
            }
            ToolListType.Bumpie -> Intent(context, BumpiesActivity::class.java)
            ToolListType.RegistryBuilder -> flagged(R.bool.feature_flag__tools__registry_builder) {
                WebViewActivity.createWebViewIntent(
                    context,
                    StringUtils.buildUrl(
                        context.getString(R.string.registry_builder__base_url),
                        context.getString(R.string.registry_builder_default_utm)
                    )
                )
            }
            ToolListType.KickTracker -> KickTrackerActivity.createIntent(context)
            ToolListType.ContractionTimer -> Intent(context, ContractionTimerActivity::class.java)
            ToolListType.BirthPreferences -> flagged(R.bool.feature_flag__tools__birth_preferences) {
                Intent(context, BirthPreferencesActivity::class.java)
            }
            ToolListType.BirthClass -> WebViewActivity.createWebViewIntent(context, context.getString(R.string.birth_class_url))
            ToolListType.BabyNames -> flagged(R.bool.feature_flag__tools__baby_names_game) {
                Intent(context, BabyNamesActivity::class.java)
            }
            ToolListType.IsItSafe -> flagged(R.bool.feature_flag__tools__is_it_safe) {
                Intent(context, IsItSafeActivity::class.java)
            }
            ToolListType.Memories -> Intent(context, MemoriesActivity::class.java)
            ToolListType.GrowthTracker -> GrowthTrackerActivity.growthTrackerIntent(context)
            ToolListType.GuideSleep -> flagged(R.bool.feature_flag__tools__guide_sleep) {
                Intent(context, SleepGuideLandingActivity::class.java)
            }
            ToolListType.GuideFeeding -> flagged(R.bool.feature_flag__tools__guide_feeding) {
                Intent(context, FeedingGuideLandingActivity::class.java)
            }
            // Needs both a current user, whose globalId goes into the chat intent, and the flag;
            // if either is missing, the result is null.
            ToolListType.AskMidwife -> AppUtils5.getAppState()?.let { user ->
                if (context.resources.getBoolean(R.bool.feature_flag__tools__ask_midwife)) {
                    context.createSupportChatIntent(user.globalId, false)
                } else null
            }
            // Same as AskMidwife, with its own flag, and true in place of false as the chat
            // intent's second argument.
            ToolListType.BabyExpertQa -> AppUtils5.getAppState()?.let { user ->
                if (context.resources.getBoolean(R.bool.feature_flag__tools__baby_expert_qa)) {
                    context.createSupportChatIntent(user.globalId, true)
                } else null
            }
            ToolListType.ShoppingChecklist -> Intent(context, ShoppingChecklistActivity::class.java)
            ToolListType.MidwifeChecklist -> Intent(context, MidwifeChecklistActivity::class.java)
            // The web-only tools open their pages as the older tools list (ToolsItem.startTool) opens them.
            ToolListType.RegistryChecklist -> WebViewActivity.createWebViewIntent(context, context.getString(R.string.registry_checklist_url))
            ToolListType.OvulationCalculator -> WebViewActivity.createWebViewIntent(context, context.getString(R.string.tool_item_ovulation_url))
            ToolListType.DueDateCalculator -> WebViewActivity.createWebViewIntent(context, context.getString(R.string.tool_item_due_date_url))
            // As the symptom tracker tool opens (NavigationActionHandler kind 8): the calendar tab's add-symptoms form.
            ToolListType.SymptomTracker -> flagged(R.bool.feature_flag__tools__symptoms_tracker) {
                // One pending action is parcelled under "ARGS.pendingAction" in the bundle for the
                // calendar tab.
                MainTabActivity.createIntent(context, BottomNavigationTabAction(MainTab.AppCalendar, Bundle(1).apply {
                    putParcelable("ARGS.pendingAction", AddEventSymptoms(ToolsTabTactic.Other.snowplowTactic, "Tools", "other"))
                }))
            }
            // These two tools always end in the null branch below.
            ToolListType.WeightGainCalculator, ToolListType.BabyZodiac -> null
        }
        // Any null intent, whether from a flag, a missing user or an unmapped tool, is logged at
        // debug level and nothing starts.
        if (intent == null) {
            Logger2.debug("ToolsFragment") { "No screen to open for $tool" }
            return
        }
        startActivity(intent)
    }

    /** Tracks an element impression of the tools tab (attached fragments only), with the tab's contexts. */
    private fun onRecordElementImpression(impression: Impression) {
        // Impressions that arrive after detach are dropped.
        val context = context ?: return
        SnowplowManager.trackElementImpression(
            context, impression.elementId, impression.elementType, impression.elementDescription,
            listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), createToolsConfig(context))
        )
    }

    /** A click on the profile selector ([content]: expand, collapse, update_family), as the More tab logs it. */
    private fun logProfileSelectorClick(context: Context, content: String) {
        // Same event shape as selectTab's, with content where selectTab puts the tab name and
        // profile_selector where it puts tool_category_filter.
        AnalyticsTracker.trackEvent(
            context,
            "YOUR_APP_ID",
            "native",
            "n/a",
            content,
            listOf("profile_selector"),
            listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), createToolsConfig(context))
        )
    }

    companion object {
        /** The tools landing page's context source; light mode is read on each call. */
        @JvmStatic
        fun createToolsConfig(context: Context): PlatformContext = PlatformContext(
            context, "tools", "", "tools", "tools_landing", "tools_landing", "", "", "",
            context.resources.getBoolean(R.bool.is_light_mode)
        )

        /** Reads the requested tab from [bundle] and removes it so it is applied only once. */
        @JvmStatic
        fun consumeTab(bundle: Bundle): ToolCategory? {
            // A missing key returns null and leaves the bundle unchanged.
            val name = bundle.getString("ARGS.tab") ?: return null
            bundle.remove("ARGS.tab")
            // The match against enum names is exact and case-sensitive: "Baby" selects
            // ToolCategory.Baby, but "baby" gives null, and the key has already been removed
            // either way.
            return ToolCategory.entries.firstOrNull { it.name == name }
        }
    }
}
