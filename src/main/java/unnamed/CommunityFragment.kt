package unnamed

import com.fenvetix.pregbaby.api.model.community.GroupType
import com.fenvetix.pregbaby.api.model.community.Topic
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregbaby.api.model.community.Group
import com.fenvetix.pregbaby.databinding.FragmentNativeCommunityBinding
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CommunityFragment : ChildHeaderFragment(), AppCalendarTabCallbacks<CommunityData>, ScreenTrackable {

    private var binding: FragmentNativeCommunityBinding? = null
    private var adapter: CommunityFeedController? = null

    private val viewModel: TrackerViewModelHolder by injectedViewModels()

    /**
     * Evaluated once on first use; a later flag change doesn't affect this fragment instance.
     */
    private val sourceName by lazy { if (provider().getBoolean(ProductProvider.Boolean.RcsNativeCommunity)) "remote_config" else "channel_config" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar's notifications bell (SwitchLambda type 12 builds the menu, FragmentActionHandler kind 0 opens it).
        @Suppress("UNCHECKED_CAST")
        MenuHelper.setupMenu(
            this,
            FragmentActionHandler(this, 0) as (android.view.MenuItem) -> Boolean,
            SwitchLambda(this, 12) as (android.view.Menu, android.view.MenuInflater) -> Unit,
        )
        FragmentObservers.register(
            this,
            { refreshData(false) }
        ) { scrollToTop() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val views = FragmentNativeCommunityBinding.inflate(inflater, container, false)
        val v = views.root
        // Cleared in onDestroyView, so every later access goes through ?. and is skipped without a
        // view.
        binding = views
        val context = v.context
        views.content.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CommunityFeedController(
                /* context = */ context,
                /* lifecycleOwner = */ viewLifecycleOwner,
                /* hasTools = */ runBlocking(block = provider().isToolsEnabled),
                /* sourceName = */ sourceName,
                /* onLinkClick = */ ::onLinkClick,
                /* onScreenNameClick = */ ::onScreenNameClick,
                /* onGroupClick = */ ::onGroupClick,
                /* onExploreClick = */ ::onFindGroupsClick,
                /* onShowMoreClick = */ ::onShowMoreClick,
                /* onCommunityPostsTabClick = */ ::onCommunityPostsTabClick,
                /* onPostClick = */ ::onPostClick,
                /* onPostsSeeMore = */ ::onPostsSeeMore,
                /* onPostsReload = */ ::onPostsReload,
                /* onTopicClick = */ ::onTopicClick,
                /* onTopicSeeAllClick = */ ::onTopicSeeAllClick,
                /* onIconClick = */ null,
                /* showBannerAd = */ remoteConfig.isCommunityBannerAdEnabled,
                /* onOverlink = */ ::onModuleImpression,
            ).also {
                // Inside apply, a plain adapter means the RecyclerView's, so the qualifier is
                // needed to keep the typed controller.
                this@CommunityFragment.adapter = it
            }
            addItemDecoration(
                SpacingItemDecoration(
                    bottom = 104.dpToPx(context)
                )
            )
            // A divider under each group row, 16dp in from the start.
            addItemDecoration(
                PagingListener(context, 16.dpToPx(context)) { item ->
                    item.layoutRes == R.layout.view_holder_native_community_group
                }
            )
            addItemDecoration(
                CarouselItemDecoration(
                    context,
                    ViewHolderFactory2(3)
                )
            )
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view; dropping the binding stops it holding destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bind(viewLifecycleOwner, this, "NativeCommunity")
    }

    /** The notification badge of the toolbar, as the other tabs with a child header set it up. */
    override fun isLightStatusBarEnabled(context: Context): Boolean =
        context.resources.getBoolean(R.bool.is_light_mode)

    override fun onChildChanged(newChild: User2?) {
        bindChildHeader(newChild)
        refreshData(false)
        scrollToTop()
    }

    override fun clearContent() {
        adapter?.submitSource(null, null)
        binding?.content?.stopScroll()
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        scrollToTop()
    }

    override fun onFeatureResult(data: CommunityData, fromCache: Boolean) {
        val communityData = data
        adapter?.submitSource(communityData, null)
        binding?.content?.stopScroll()
        val notificationsCount = communityData.notificationsCount
        notificationBadge?.let {
            it.setCount(notificationsCount)
            // The badge hides for a count of zero or below.
            it.setVisible(notificationsCount > 0)
        }
    }

    override fun onFirstResume() {
        // If detached, nothing is tracked and the call returns early.
        val context = context ?: return
        val screenId = sourceName
        LocalyticsTracker.tagScreenViewed("Community", "", "Community")
        val appContext = ParamFactory.buildUserContext(AppUtils5.getAppState())
        val communityContext = PlatformContext(
            context,
            "community",
            "",
            "community_home",
            "discover",
            "",
            "",
            "",
            "",
            context.resources.getBoolean(R.bool.is_light_mode),
        )
        SnowplowManager.trackScreenView(
            context,
            "community_home",
            "community",
            screenId,
            listOf(
                appContext,
                communityContext,
            )
        )
    }

    override fun createPresenter(): ChildHeaderPresenter = ChildHeaderPresenter(
        "125cd53ad2d94d8196e4b89f18672b3f",
        "community",
        "",
        "community_home",
        "discover",
        "",
        "",
    )

    fun refreshData(force: Boolean) {
        with(viewModel) {
            // Runs in the view model's scope, so it continues past view destruction; clearAds
            // below runs at once, before the refresh finishes.
            viewModelScope.launch {
                refreshState(force)
            }
        }
        adapter?.clearAdsCache()
    }

    // Far down the list, jump straight to the top instead of animating the whole way
    fun scrollToTop() {
        binding?.content?.apply {
            // Example: on a 2000px-tall screen, an offset above 10000px jumps instead of
            // animating.
            if (computeVerticalScrollOffset() > resources.displayMetrics.heightPixels * 5) {
                scrollToPosition(INITIAL_POSITION)
            } else {
                smoothScrollToPosition(INITIAL_POSITION)
            }
        }
    }

    override fun onLoadingStateChanged(uiState: CalendarLoadingState) {
        val isLoading = uiState is UiStateLoading
        binding?.progress?.visibility =
            when (!isLoading || adapter?.hasCurrentSource() == true) {
                true -> View.GONE
                false -> View.VISIBLE
            }
    }

    override fun onError(message: String, throwable: Throwable?) {
        // Retry forces the refresh, unlike the child-change and callback paths, which pass false.
        showSnackbar(message, throwable) { refreshData(true) }
    }

    override fun onUpdateFamilyClick() {
        context?.trackClick("update_family")
    }

    override fun onProfileSelectorToggled(isExpanded: Boolean) {
        context?.let { context ->
            with(ImpressionTrackers.forFragment(this@CommunityFragment, ::onModuleImpression)) {
                // A collapse removes profile_selector, so the next expand records it again; the
                // expand click is tracked every time.
                if (!isExpanded || !isTracked("profile_selector")) {
                    when (isExpanded) {
                        true -> track(
                            Impression(
                                "profile_selector",
                                "125cd53ad2d94d8196e4b89f18672b3f",
                                "profile_selector",
                                "profile_selector_expanded",
                                null,
                            )
                        )
                        false -> remove("profile_selector")
                    }
                }
                if (isExpanded) context.trackClick("expand")
            }
        }
    }

    override fun onCanceled() {
        context?.trackClick("collapse")
    }

    /** A link in a community row: opened in the web view. */
    fun onLinkClick(context: Context, url: String) {
        openWebView(url)
    }

    /** A suggested topic: its title is tracked before its page opens in the web view. */
    fun onTopicClick(topic: Topic) {
        CommunityAnalytics.trackCommunity("Community Interaction", mapOf(Pair("Topic tap", topic.title)))
        openWebView(topic.url)
    }

    /** The screen name module's button: the page that creates a community screen name. */
    fun onScreenNameClick() {
        trackInteraction("Screen name tap", "Create")
        openWebView(getString(R.string.native_community_create_screen_name_url))
    }

    /**
     * A group row ([type]: the birth club, a joined or a popular group) at [position]: the group's
     * page opens, and the tap is tracked under its module.
     */
    fun onGroupClick(type: GroupType, group: Group, position: Int) {
        openGroup(group.url)
        when (type) {
            GroupType.BirthClub -> trackInteraction("Birth club tap", "See group")
            GroupType.JoinedGroup -> trackInteraction("My groups tap", group.title)
            GroupType.PopularGroup -> trackInteraction("Popular groups tap", group.title)
        }
    }

    /** "Find groups" under the popular groups: the groups directory. */
    fun onFindGroupsClick() {
        trackInteraction("Popular groups tap", "Find groups")
        openWebView(getString(R.string.native_community_find_groups_url))
    }

    /** "Show more" under the joined groups: the view model lists more of them. */
    fun onShowMoreClick() {
        trackInteraction("My groups tap", "Show more")
        viewModel.showMoreJoinedGroups()
    }

    /** A tab of the posts module ([group]): its posts are shown. */
    fun onCommunityPostsTabClick(group: GroupCarouselType) {
        viewModel.selectPosts(group)
    }

    /** A post card of the posts module: the post's page opens in the web view. */
    fun onPostClick(post: Post2, group: GroupCarouselType, position: Int) {
        openWebView(post.url)
    }

    /** The posts module's "see more": the tab's own page ([link]) opens in the web view. */
    fun onPostsSeeMore(link: String, group: GroupCarouselType) {
        openWebView(link)
    }

    /** The posts module's retry after its posts failed to load. */
    fun onPostsReload() {
        viewModel.reloadPosts()
    }

    /** "See all" at the end of the suggested topics: the topics page. */
    fun onTopicSeeAllClick() {
        trackInteraction("Topic tap", "See all topics")
        openWebView(getString(R.string.native_community_all_topics_url))
    }

    /** A community interaction: the tapped module ([action]) and what was tapped ([label]). */
    private fun trackInteraction(action: String, label: String) {
        CommunityAnalytics.trackCommunity("Community Interaction", mapOf(Pair(action, label)))
    }

    /** A module row came into view: its element impression is tracked (attached fragments only). */
    fun onModuleImpression(impression: Impression) {
        val context = context ?: return
        SnowplowManager.trackElementImpression(
            context,
            impression.elementId,
            impression.elementType,
            impression.elementDescription,
            listOf(
                ParamFactory.buildUserContext(UserSession.member()),
                PlatformContext(
                    context,
                    "community",
                    "",
                    "community_home",
                    "discover",
                    "",
                    "",
                    "",
                    "",
                    context.resources.getBoolean(R.bool.is_light_mode),
                ),
            ),
        )
    }

    /** A group's page opens in the web view. */
    fun openGroup(url: String) {
        openWebView(url)
    }

    fun openWebView(url: String) {
        context?.let {
            startActivity(
                WebViewActivity.createWebViewIntent(
                    it,
                    url,
                    false,
                    pageName = "community",
                )
            )
        }
    }

    companion object {    const val INITIAL_POSITION = 0
    }

}

/**
 * Tracks a click on the community screen's profile selector ([target]: update_family, expand or
 * collapse), with the community page's contexts, as the calendar tabs track theirs.
 */
private fun Context.trackClick(target: String) {
    AnalyticsTracker.trackAction(
        this, "125cd53ad2d94d8196e4b89f18672b3f", "native", "n/a", target,
        listOf("profile_selector"),
        listOf<SnowplowContext>(
            ParamFactory.buildUserContext(UserSession.currentUser()),
            PlatformContext(
                this,
                "community",
                "",
                "community_home",
                "discover",
                "",
                "",
                "",
                "",
                resources.getBoolean(R.bool.is_light_mode),
            ),
        ),
    )
}
