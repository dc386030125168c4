/*
 * Shows the saved baby names of one reaction (favorites, likes or dislikes) as a vertical list,
 * with the reaction fixed by the arguments newInstance writes. The view model's data reaches the
 * list through the AppCalendarTabCallbacks methods, which hand it to the ListItemController
 * adapter, and the adapter calls back into the name, more-inspiration and load-more handlers. A
 * listener is registered with the host BabyNamesTabsActivity in onCreate and removed in onDestroy.
 * The adapter exists only between onCreateView and onDestroyView, so data that arrives without a
 * view is dropped. onViewCreated announces this tab's reaction to the view model, and tracking
 * events go out on first resume and on clicks.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import com.fenvetix.analytics.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.tools.babynames.details.BabyNameDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.list.BabyNamesTabsActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import java.util.Objects

class BabyNamesListFragment : BaseFragment(), AppCalendarTabCallbacks<BabyNamesListData> {
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, onEmptyState and
     * onFeatureResult do nothing.
     */
    var adapter: ListItemController? = null
    /**
     * The host captured in onCreate. It is null when the context is another activity and after
     * onDestroy, and onNameClick opens nothing while it is null.
     */
    var babyNamesTabsActivity: BabyNamesTabsActivity? = null
    val viewModel: BabyNamesListViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(6))
    /**
     * Resolved once on first access: the reaction newInstance stored by name in the arguments.
     * Both readers cast the result to SwipeAction.
     */
    val initialTab = lazy { SwipeAction.valueOf(requireArguments().getString("ARGS.reactionStatus")!!) }
    /**
     * One instance serves the whole fragment life, so onDestroy removes the very object that
     * onCreate added to the host's tabFragments.
     */
    private val activityListener = BabyNamesTabsListener(this)

    override fun onEmptyState() {
        val adapter: ListItemController? = adapter
        if (adapter != null) {
            adapter.submitSource(null, null)
        }
    }

    /**
     * The whole data set replaces the list on every result, whether or not it is the initial load.
     */
    override fun onFeatureResult(data: BabyNamesListData, isInitialLoad: Boolean) {
        val nn: ListItemController? = adapter
        if (nn != null) {
            nn.submitSource(data, null)
        }
    }

    /**
     * Sends a screen view for this tab's list, with the tab name mapped from the reaction (Nope
     * maps to dislikes), then a second event through Analytics; nothing is tracked once the
     * fragment is detached.
     */
    override fun onFirstResume() {
        val ctx = context ?: return
        val swipeAction: SwipeAction = initialTab.value
        val userContext = ParamFactory.buildUserContext(AppUtils5.getAppState())
        val tabName = when (swipeAction) {
            SwipeAction.Favorite -> "favorites"
            SwipeAction.Like -> "likes"
            SwipeAction.Nope -> "dislikes"
        }
        val isLightMode = ctx.resources.getBoolean(R.bool.is_light_mode)
        SnowplowManager.trackScreenView(
            ctx, "baby_name_list", "tools", null,
            listOf(
                userContext,
                PlatformContext(ctx, "tools", tabName, "baby_names", "baby_name_list", "baby_name_list", "", "", "", isLightMode)
            )
        )
        Analytics.trackEvent("Baby name shuffle saved names", "Baby name shuffle", "Tools")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragment
        // Only a BabyNamesTabsActivity host gets the listener; under any other activity nothing is
        // registered, and onDestroy skips the removal as well.
        val activity = context as? BabyNamesTabsActivity
        babyNamesTabsActivity = activity
        if (activity != null) {
            activity.tabFragments.add(activityListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_baby_names_list,
            container,
            false
        )
        if (v != null) {
            // The layout's root must be the RecyclerView itself, since the cast throws otherwise.
            val recyclerView = v as RecyclerView
            val binding = RecyclerBinding(recyclerView, 1)
            val ctx = recyclerView.context
            WindowInsetsSupport.setOnApplyWindowInsetsListener(recyclerView, BindingInsetsListener(binding, 7))
            recyclerView.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            // Both decorations take dp sizes converted for this context's density; this one
            // applies its 16 dp only to BabyNameItem entries.
            recyclerView.addItemDecoration(PagingListener(Objects.requireNonNull(ctx), CommonUtils2.dpToPx(16, ctx), { item -> item is BabyNameItem }, 124))
            recyclerView.addItemDecoration(SpacingItemDecoration(0, 0, 0, 0, 0, 0, 0, 0, CommonUtils2.dpToPx(104, ctx), 0, 0, null, null, 63487))
            // The row callbacks are method references to this fragment's handlers, so they use
            // whatever context and host the fragment has when a row is tapped.
            adapter = ListItemController(
                ctx,
                ::onNameClick,
                ::onMoreInspirationClick,
                ::onLoadMoreClick,
                0
            )
            recyclerView.adapter = adapter
            return recyclerView
        }
        Errors.throwNullPointer("rootView")
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        val babyNamesTabsActivity: BabyNamesTabsActivity? = this.babyNamesTabsActivity
        if (babyNamesTabsActivity != null) {
            babyNamesTabsActivity.tabFragments.remove(activityListener)
        }
        this.babyNamesTabsActivity = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter with the view stops later data callbacks from submitting to a list
        // that is no longer on screen.
        this.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is tied to the view's lifecycle owner, so it ends with the view rather than
        // with the fragment.
        viewModel.observeData(viewLifecycleOwner, this, "BabyNamesListFragment")
        val selectedTab: SwipeAction = initialTab.value
        val tabHistory = viewModel.tabHistory
        // Emits only on a change. If the replay cache already starts with Like and this is the
        // Like tab, nothing is sent; an empty cache or a different reaction gets this tab's
        // reaction.
        if (selectedTab != tabHistory.replayCache.firstOrNull()) {
            tabHistory.tryEmit(selectedTab)
        }
    }

    /** The list tab's name for tracking (the tab's reaction). */
    private fun tabName(tab: SwipeAction): String = when (tab) {
        SwipeAction.Favorite -> "favorites"
        SwipeAction.Like -> "likes"
        SwipeAction.Nope -> "dislikes"
    }

    /**
     * A name of the list: tracked as a click on the tab's list, then its details open (only where
     * the baby names game is on). A detached fragment skips the tracking but still opens the
     * details while its tabs activity is known.
     */
    fun onNameClick(name: BabyName) {
        val context = context
        if (context != null) {
            val tab = initialTab.value
            // Example: tapping Luna on the likes tab sends view_more_Luna with the context
            // baby_name_list_likes.
            SnowplowManager.trackEvent(
                context, "100ba8ab6a42445fa1edd210027b8cf8", "webview", "n/a", "view_more_" + name.name,
                listOf("baby_name_list_" + tabName(tab)),
                listOf(
                    ParamFactory.buildUserContext(AppUtils5.getAppState()),
                    PlatformContext(context, "tools", tabName(tab), "baby_names", "baby_name_list", "baby_name_list", "", "", "", context.resources.getBoolean(R.bool.is_light_mode))
                )
            )
        }
        // Without a known host the details cannot be launched, so the click ends here after
        // tracking.
        val activity = babyNamesTabsActivity ?: return
        if (activity.resources.getBoolean(R.bool.feature_flag__tools__baby_names_game)) {
            // For a result: a reaction changed there reloads the tabs (BabyNamesTabsActivity.handleActivityResult).
            activity.pendingRequest.launch(Intent(activity, BabyNameDetailsActivity::class.java).putExtra("EXTRA.babyNameId", name.id), BabyNamesTabsActivity.REACTION_REQUEST_CODE)
        }
    }

    /** The list's load-more row: the tab's next page is loaded in the view model's scope. */
    fun onLoadMoreClick() {
        // Because it runs in the view model's scope, the load is cancelled only when the view
        // model is cleared, not when the view goes away.
        viewModel.viewModelScope.launch { viewModel.loadNextPage() }
    }

    /** The list's "more inspiration" row: opens the baby names inspiration page, then tracks it. */
    fun onMoreInspirationClick() {
        // A detached fragment opens nothing and tracks nothing.
        val context = context ?: return
        val url = context.getString(R.string.baby_names__inspiration__url)
        startActivity(WebViewActivity.getLaunchIntent(context, url, "tools", false))
        // Context is read again: if the fragment was detached meanwhile, the page still opens but
        // nothing is tracked.
        val trackingContext = this.context ?: return
        val tab = initialTab.value
        SnowplowManager.trackEvent(
            trackingContext, "100ba8ab6a42445fa1edd210027b8cf8", "webview", url, "view_website",
            listOf("baby_name_web_cta"),
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                PlatformContext(trackingContext, "tools", tabName(tab), "baby_names", "baby_name_list", "baby_name_list", "", "", "", trackingContext.resources.getBoolean(R.bool.is_light_mode))
            )
        )
    }

    companion object {
        /** The list of one reaction: its name goes in as the fragment's reaction status. */
        @JvmStatic
        fun newInstance(reaction: SwipeAction): BabyNamesListFragment = BabyNamesListFragment().apply {
            // Uses the key and the enum-name form that initialTab reads back with valueOf; a
            // fragment built without these arguments throws on its first read of initialTab.
            arguments = Bundle(1).apply { putString("ARGS.reactionStatus", reaction.name) }
        }
    }
}
