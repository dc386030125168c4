/*
 * Hosts three calendar tabs in a ViewPager2 with a TabLayout footer under a child header, sends
 * analytics for the profile selector, and applies pending actions passed in a Bundle. onCreate
 * registers menu handlers and a network-state observer. onCreateView binds the views by hand,
 * builds the pager adapter and applies any pending action from the arguments. onViewCreated
 * connects the view model, whose states reach render and onStateChanged and whose events reach
 * onActionSelected. The binding exists only between onCreateView and onDestroyView, and every
 * later use goes through a null check.
 */
package unnamed

import com.fenvetix.analytics.snowplow.context.SnowplowContext

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.internal.Ref

class CalendarTabsFragment : ChildHeaderFragment(),
    UserDialogListener, BabyNameDetailsView<Any?, ToggleAction>, ChannelActions, CalendarTabsHost {

    /**
     * The list order is the page order: tab titles are built in this order, and ShowTab actions
     * find their page with indexOf, so ShowTab(Timeline) selects page 1.
     */
    companion object {
        @JvmStatic
        val TABS: List<CalendarMode> = listOf(
            CalendarMode.Calendar,
            CalendarMode.Timeline,
            CalendarMode.LookAhead
        )
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; calls made while it is null do nothing.
     */
    var binding: FragmentAppCalendarTabsBinding? = null
    /**
     * When this is null, a CalendarEventCta pending action is neither handled nor removed from its
     * Bundle, and setupContent skips refreshContent.
     */
    var actionHandler: CalendarToolFragment? = null
    /**
     * Dismissed and dropped in onDestroyView so the popup does not outlive the view.
     */
    var popupWindow: PopupWindow? = null

    /**
     * The factory comes from ConfigValueSupplier(5) and is cast to ViewModelProvider.Factory, so
     * any other type fails on first access, which is in onViewCreated.
     */
    val viewModel: ConsentController by viewModels(factoryProducer = { ConfigValueSupplier(5).invoke() as ViewModelProvider.Factory })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to viewLifecycleOwner rather than the fragment ties the subscription to the
        // view, which render and onActionSelected need through the binding.
        viewModel.observe(viewLifecycleOwner, this, "AppCalendarTabs.Vm")
    }

    /**
     * Both flags are written only by onStateChanged, which then has the options menu rebuilt.
     */
    var isCalendarVisible = false
    var isTimelineVisible = false

    /** The view model's state: its toggle state, as the view model wraps it in a feature result. */
    override fun render(state: Any?, isInitial: Boolean) {
        // A FeatureResultWrapper is unwrapped to its result, and a bare state is used as it is;
        // anything that is not a ToggleState, null included, is ignored.
        val toggleState = ((state as? FeatureResultWrapper<*>)?.result ?: state) as? ToggleState ?: return
        onStateChanged(toggleState, isInitial)
    }

    /** The view model's one-off events: its toggle actions. */
    override fun handleEvent(event: ToggleAction): Boolean = onActionSelected(event)

    /**
     * The second argument receives render's isInitial and is not read here.
     */
    fun onStateChanged(newState: ToggleState, allTrackingDisabled: Boolean) {
        isCalendarVisible = newState.isSelected
        isTimelineVisible = newState.isChecked
        // invalidateOptionsMenu makes the activity rebuild its options menu, so the menu picks up
        // the two new flags.
        activity?.invalidateOptionsMenu()
    }

    fun trackUpdateFamilyClick() {
        // Does nothing while the fragment is detached; otherwise it sends an update_family action
        // on the profile selector with the user and calendar page contexts.
        val context = context ?: return
        AnalyticsTracker.trackAction(
            context, "d06ae02002a84964951c59a1e126a829", "native", "n/a", "update_family",
            listOf("profile_selector"),
            listOf<SnowplowContext>(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                SnowplowHelper.buildSnowplowContext(context, "calendar", "", "calendar", "tools_landing", "", "", "")
            )
        )
    }

    /** The child switcher (the profile selector) is shown or hidden. */
    override fun setDialogVisible(isExpanded: Boolean) {
        val context = context ?: return
        // The tracker reports impressions through onRecordElementImpression.
        val impressionTracker = ImpressionTrackers.forFragment(this, ::onRecordElementImpression)
        // The body runs when the selector collapses, or when it expands and has no recorded
        // impression yet. An expand records one impression and a collapse removes it, so the next
        // expand is counted again; repeated expands without a collapse record it only once.
        if (!isExpanded || !impressionTracker.isTracked("profile_selector")) {
            if (isExpanded) {
                impressionTracker.track(
                    Impression(
                        "profile_selector", "d06ae02002a84964951c59a1e126a829", "profile_selector",
                        "profile_selector_expanded", null
                    )
                )
            } else {
                impressionTracker.remove("profile_selector")
            }
        }
        // The expand action, unlike the impression, is sent on every expand.
        if (isExpanded) {
            AnalyticsTracker.trackAction(
                context, "d06ae02002a84964951c59a1e126a829", "native", "n/a", "expand",
                listOf("profile_selector"),
                listOf<SnowplowContext>(
                    ParamFactory.buildUserContext(UserSession.currentUser()),
                    SnowplowHelper.buildSnowplowContext(context, "calendar", "", "calendar", "tools_landing", "", "", "")
                )
            )
        }
    }

    /**
     * The page values match those in the analytics contexts used throughout this fragment.
     */
    override fun createPresenter() = ChildHeaderPresenter(
        "d06ae02002a84964951c59a1e126a829",
        "calendar",
        "",
        "calendar",
        "tools_landing",
        "",
        ""
    )

    override fun isLightStatusBarEnabled(context: Context): Boolean {
        // The value comes from resources, so it can differ by configuration qualifier.
        return context.resources.getBoolean(R.bool.is_light_mode)
    }

    /**
     * Tracks an element impression of the calendar tabs (attached fragments only), with the
     * calendar page's contexts (the body R8 left in CalendarActionFunction kind 16).
     */
    private fun onRecordElementImpression(impression: Impression) {
        // Unlike the action events, which use UserSession.currentUser(), the user context here is
        // built from AppUtils5.getAppState().
        val context = context ?: return
        SnowplowManager.trackElementImpression(
            context, impression.elementId, impression.elementType, impression.elementDescription,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                SnowplowHelper.buildSnowplowContext(context, "calendar", "", "calendar", "tools_landing", "", "", "")
            )
        )
    }

    override fun onChildChanged(child: User2?) {
        // The header is rebound before the tab fragments refresh their data for the new child.
        bindChildHeader(child)
        notifyChildFragments()
    }

    fun notifyChildFragments() {
        // childFragmentManager throws when the fragment has no host, so that case turns into a
        // silent return.
        val fragmentManager = runCatching {
            childFragmentManager
        }.getOrNull() ?: return

        // Only attached calendar tab fragments get refreshData.
        fragmentManager.fragments
            .filter { it.isAdded }
            .filterIsInstance<CalendarToolFragment>()
            .forEach { it.refreshData() }
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        // Order: refresh the tabs, apply a pending action kept in the saved state, then refresh
        // the action handler's content.
        notifyChildFragments()
        savedInstanceState?.handlePendingAction()
        actionHandler?.refreshContent()
    }

    override fun onCanceled() {
        // Sends the collapse action that pairs with the expand action sent from setDialogVisible.
        val context = context ?: return
        AnalyticsTracker.trackAction(
            context, "d06ae02002a84964951c59a1e126a829", "native", "n/a", "collapse",
            listOf("profile_selector"),
            listOf<SnowplowContext>(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                SnowplowHelper.buildSnowplowContext(context, "calendar", "", "calendar", "tools_landing", "", "", "")
            )
        )
    }

    override fun openNotificationSettings() {
        // Opens the system notification settings page for this app's package.
        val context = context ?: return
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        )
    }

    override fun openChannelSettings(type: NotificationType) {
        val context = context ?: return
        // run returns its last expression, and putExtra returns the same Intent, so startActivity
        // receives the filled intent.
        startActivity(
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).run {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, NotificationTypeUtils.channelId(type))
            }
        )
    }

    override fun bindChildHeader(child: User2?) {
        super.bindChildHeader(child)
        // Set after super, so this fixed title replaces any text the base binding wrote.
        childName?.text = getString(R.string.my_calendar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first handler is cast to a function type without a check, so a mismatch only fails
        // when a menu item is handled.
        @Suppress("UNCHECKED_CAST")
        MenuHelper.setupMenu(
            this,
            CalendarActionHandler(this, 0) as (android.view.MenuItem) -> Boolean,
            CalendarTabsActionHandler(this, 1),
        )
        // Without a context the network observer is not registered, but the menu setup above has
        // already run.
        val context = context ?: return
        // The network state, only when it changes (androidx's distinctUntilChanged; its inlined
        // MediatorLiveData stood here), goes to the refresh handler.
        val source: LiveData<Boolean> = ContextObservableValue(context)
        // Observed with the fragment's lifecycle, not the view's. A value equal to the previous
        // one is dropped, so true, true, false delivers true, false, each to a new
        // CalendarActionHandler(this, 1).
        source.distinctUntilChanged().observe(this) { CalendarActionHandler(this, 1).invoke(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container; the binding's root is returned instead.
        val view = inflater.inflate(R.layout.fragment_app_calendar_tabs, container, false)
        // missingId always holds the id about to be checked, so the error names the first view
        // that is absent; a layout without a pager reports R.id.pager.
        var missingId = R.id.appBar
        if (ViewBindingUtils.findChildViewById(view, R.id.appBar) as AppBarLayout? != null) {
            missingId = R.id.header
            val header = ViewBindingUtils.findChildViewById(view, R.id.header) as FrameLayout?
            if (header != null) {
                missingId = R.id.pager
                val pager = ViewBindingUtils.findChildViewById(view, R.id.pager) as ViewPager2?
                if (pager != null) {
                    missingId = R.id.tabs
                    val tabs = ViewBindingUtils.findChildViewById(view, R.id.tabs) as TabLayout?
                    if (tabs != null) {
                        missingId = R.id.toolbar
                        val toolbarView = ViewBindingUtils.findChildViewById(view, R.id.toolbar)
                        if (toolbarView != null) {
                            val toolbarBinding = ToolbarBinding.bind(toolbarView)
                            // The root view is cast to CoordinatorLayout, so a layout with any
                            // other root fails here.
                            val binding = FragmentAppCalendarTabsBinding(
                                view as CoordinatorLayout, header, pager, tabs, toolbarBinding
                            )

                            // Stored before the adapter is built so that handlePendingAction below
                            // can reach the pager.
                            this@CalendarTabsFragment.binding = binding

                            // The exhaustive when gives each CalendarMode its title string, and a
                            // new mode will not compile until it is listed.
                            val tabTitles = TABS.map {
                                getString(
                                    when (it) {
                                        CalendarMode.Calendar -> R.string.app_calendar__tab_calendar
                                        CalendarMode.Timeline -> R.string.app_calendar__tab_timeline
                                        CalendarMode.LookAhead -> R.string.app_calendar__tab_look_ahead
                                    }
                                )
                            }
                            // Uses the child fragment manager and the fragment's own lifecycle to
                            // host the tab pages.
                            val tabsAdapter = CalendarTabsAdapter(
                                childFragmentManager,
                                lifecycle,
                                tabTitles,
                                CalendarTabFactory(),
                            )

                            val pagerView = binding.container
                            val footer = binding.footer
                            pagerView.adapter = tabsAdapter
                            // Swiping is off, so pages change only through tab selection or
                            // setCurrentItem.
                            pagerView.isUserInputEnabled = false
                            // The mediator ties each tab to the page at the same position and
                            // takes its label from the adapter's titles.
                            TabLayoutMediator(footer, pagerView) { tab, position -> tab.text = tabsAdapter.titles[position] }.attach()
                            footer.addOnTabSelectedListener(PagerCallback(this, 0))

                            // Run after the adapter is set, so a ShowTab action can move the
                            // pager. The key is removed once handled, so the action is not applied
                            // again from the same arguments.
                            arguments?.handlePendingAction()

                            return binding.root
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the first missing id.
        ErrorUtils.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes later state, event and pending-action calls skip their view
        // work.
        binding = null
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * TOGGLE is the only case; it always returns true, even when there is no binding and nothing
     * is posted.
     */
    fun onActionSelected(result: ToggleAction): Boolean = when (result) {
        ToggleAction.TOGGLE -> {
            binding?.let {
                (it.content.toolbar as Toolbar).post(CaseRunnable(this, 4))
            }
            true
        }
    }

    fun Bundle.handlePendingAction() {
        // From TIRAMISU on, the typed getParcelable is used, and older releases use the untyped
        // one. Any read failure is logged and treated as no pending action.
        val parcelable: Parcelable? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("ARGS.pendingAction", PendingAction::class.java)
            } else {
                getParcelable<Parcelable>("ARGS.pendingAction")
            }
        } catch (e: Throwable) {
            Logger2.error("BundleUtils", e, LogMessages.PARCELABLE_ERROR)
            null
        }
        // No stored value means there is nothing to do.
        val pendingAction = parcelable as PendingAction? ?: return
        when (pendingAction) {
            is CalendarEventCta -> actionHandler?.run {
                remove("ARGS.pendingAction")
                handleCta(pendingAction)
            }
            is ShowTab -> {
                remove("ARGS.pendingAction")
                binding?.let {
                    // Jumps without animation to the page at the tab's position in TABS.
                    it.container.setCurrentItem(TABS.indexOf(pendingAction.tab), false)
                }
            }
        }
    }
}
