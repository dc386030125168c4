/*
 * Shows the community home screen as a RecyclerView fed by CommunityViewModel's UiState LiveData,
 * and routes item taps to web pages, the notifications screen or the view model while sending
 * tracking events. Injection and view model setup happen in onCreate. The adapter, three item
 * decorations and the state observer are set up in onViewCreated, and renderState then drives the
 * adapter data, the loading flag and an error snackbar. The loading setter ties together the view
 * binding, the adapter's item count and the toolbar menu item, so it is re-run whenever one of
 * those appears. Refreshes come from onStart, unhiding, profile changes and the snackbar action,
 * and each call chooses whether to clear cached ads.
 */
package com.fenvetix.pregbaby.ui.nav.community

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.community.Group
import com.fenvetix.pregbaby.api.model.community.GroupType
import com.fenvetix.pregbaby.api.model.community.Topic
import com.fenvetix.pregbaby.databinding.FragmentNativeCommunityBinding
import com.fenvetix.pregbaby.ui.UiState
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.community.adapter.GroupViewHolder
import com.fenvetix.pregbaby.ui.nav.community.adapter.NativeCommunityHomeAdapter
import com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.util.adapter.impression.ItemImpressionTrackingDecoration
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem
import com.fenvetix.pregbaby.util.dp
import com.fenvetix.pregbaby.util.exhaustive
import com.fenvetix.analytics.LocalyticsManager
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlin.math.floor
import kotlin.math.roundToInt

class NativeCommunityFragment : BaseFragment() {

    /**
     * This is lateinit and only set by the inject call in onCreate, so it must not be read before
     * that call.
     */
    @Inject
    lateinit var vmFactory: CommunityViewModelFactory // will be provided by Dagger

    /**
     * This stays null until onCreate, and every use of it goes through a safe call.
     */
    private var viewModel: CommunityViewModel? = null

    private var themedContext: Context? = null

    /**
     * This is set in onCreateView and cleared in onDestroyView, so every UI update through it does
     * nothing while no view exists.
     */
    private var binding: FragmentNativeCommunityBinding? = null

    private var adapter: NativeCommunityHomeAdapter? = null

    private var snackbar: Snackbar? = null

    private var refreshMenuItem: MenuItem? = null

    /**
     * The setter shows the full-screen progress only while loading with an empty list, and shows
     * the toolbar item only while loading with rows present. For example, loading with 0 items
     * shows the spinner and hides the item; loading with 5 items does the reverse. A null adapter
     * counts as 0 items, because the elvis operator binds tighter than the comparisons.
     */
    private var loading = false
        set(value) {
            field = value
            binding?.progress?.let {
                it.isVisible = value && adapter?.itemCount ?: 0 == 0
            }
            refreshMenuItem?.let {
                it.isVisible = value && adapter?.itemCount ?: 0 > 0
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Views inflated by this fragment use this style on top of the host context, whatever
        // theme the activity has.
        themedContext = ContextThemeWrapper(context, R.style.FenveTix_Theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This call is needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)

        // Injection has to come before the next line, which reads the lateinit vmFactory.
        PregBabyApplication.getDaggerComponent().inject(this)
        // The provider is scoped to this fragment, so the same view model instance is returned
        // across view recreation.
        viewModel = ViewModelProvider(this, vmFactory).get(CommunityViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If themedContext is null, inflation falls back to the inflater's own context.
        val themedInflater = inflater.cloneInContext(themedContext ?: inflater.context)
        return FragmentNativeCommunityBinding.inflate(themedInflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.content?.let { content ->
            val context = view.context
            content.layoutManager = LinearLayoutManager(context)
            // Clicks are passed in as function references, and the adapter is also kept in a field
            // so that the loading setter and refresh can reach it.
            val adapter = NativeCommunityHomeAdapter(
                context,
                viewLifecycleOwner,
                remoteConfig,
                this::onScreenNameClick,
                this::onGroupClick,
                this::onFindGroupsClick,
                this::onShowMoreClick,
                this::onTopicClick,
                this::onTopicSeeAllClick,
                this::trackCommunityView
            ).also { this.adapter = it }
            content.adapter = adapter
            // This adds 104 dp of space only below the last item; see BottomSpacingDecoration.
            content.addItemDecoration(BottomSpacingDecoration(104.dp(context)))
            content.addItemDecoration(GroupItemDecoration(context))
            content.addItemDecoration(ItemImpressionTrackingDecoration())
        }
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed and avoids a
        // second observer when the view is recreated.
        viewModel?.uiState?.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.community_toolbar_button_menu, menu)
        // The menu exists only from this point, so the item reference is captured here and dropped
        // in onDestroyOptionsMenu.
        refreshMenuItem = menu.findItem(R.id.contentProgress)
        // Assigning the flag to itself re-runs the setter, so the newly found menu item gets the
        // correct visibility.
        loading = loading // force state update
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.calendar_notification_button_item -> {
                openNotifications()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onStart() {
        super.onStart()
        // A plain restart keeps the joined-groups window and the cached ads as they are.
        refresh(resetJoinedGroupsWindow = false, reloadAds = false)
    }

    override fun onStop() {
        super.onStop()
        dismissSnackbar()
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        refreshMenuItem = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        themedContext = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Dismiss the error snackbar if it's showing while this fragment is hidden.
            dismissSnackbar()
        } else {
            // When the screen becomes visible again, impressions are reset so rows can be tracked
            // once more, then a full refresh resets the window and reloads ads.
            adapter?.resetImpressions()
            refresh(resetJoinedGroupsWindow = true, reloadAds = true)
        }
    }

    fun onProfileInfoChanged() {
        refresh(resetJoinedGroupsWindow = false, reloadAds = true)
        scrollToTop()
    }

    fun scrollToTop() {
        binding?.content?.let {
            // Past five screen heights the list jumps instead of animating. For example, on a 2000
            // px screen an offset of 12000 px exceeds 10000 px, so scrollToPosition is used.
            if (it.computeVerticalScrollOffset() > 5 * it.resources.displayMetrics.heightPixels) {
                it.scrollToPosition(0)
            } else {
                it.smoothScrollToPosition(0)
            }
        }
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    /**
     * The reference is cleared only when the dismissed snackbar is the one currently held.
     */
    private val dismissCallback = object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            // drop the reference once the currently held snackbar is dismissed
            if (snackbar == transientBottomBar) {
                snackbar = null
            }
        }
    }

    /**
     * Initial clears the list, and Error shows a snackbar. Data with completed false keeps loading
     * true, so partial data appears while the spinner or menu item stays up.
     */
    private fun renderState(state: UiState<CommunityData>) {
        when (state) {
            is UiState.Initial -> {
                adapter?.setData(null)
                loading = false
            }
            is UiState.Loading -> {
                loading = true
            }
            is UiState.Error -> {
                loading = false
                showError(state.message, state.cause)
            }
            is UiState.Data -> {
                adapter?.setData(state.data)
                loading = !state.completed
            }
        }
        // Decorations are invalidated after every state so that dividers and the last-item spacing
        // are recomputed for the new rows.
        binding?.content?.invalidateItemDecorations()
    }

    private fun showError(message: String, cause: Throwable?) {
        // Without a view there is nowhere to anchor the snackbar, so the error is dropped.
        val binding = this.binding ?: return
        if (isVisible) {
            // The snackbar is shown only while the fragment is visible. It is indefinite and lasts
            // until its action runs or dismissSnackbar is called from onStop or on hiding. Its
            // action performs a full refresh.
            Snackbar.make(
                themedContext ?: binding.root.context,
                binding.root,
                message,
                Snackbar.LENGTH_INDEFINITE
            ).addCallback(dismissCallback)
                .setAction(R.string.error_try_again) { refresh(resetJoinedGroupsWindow = true, reloadAds = true) }
                .also { snackbar = it }
                .show()
        }
    }

    /**
     * When reloadAds is true, the adapter's ads cache is cleared before the view model reloads;
     * resetJoinedGroupsWindow is passed through unchanged.
     */
    private fun refresh(resetJoinedGroupsWindow: Boolean, reloadAds: Boolean) {
        if (reloadAds) {
            adapter?.clearAdsCache()
        }
        viewModel?.refresh(resetJoinedGroupsWindow)
    }

    private fun openNotifications() {
        trackInteraction("Notifications tap", "Bell")
        startActivity(Intent(requireContext(), NotificationActivity::class.java))
    }

    private fun openUrl(link: String) {
        startActivity(WebViewActivity.getLaunchIntent(requireContext(), link, "community", false))
    }

    /**
     * The item argument is ignored; the event is forwarded as given and true is always returned.
     */
    private fun trackCommunityView(item: ViewHolderItem, eventName: String, params: Map<String, String>): Boolean {
        LocalyticsManager.trackEvent(eventName, params)
        return true
    }

    private fun onScreenNameClick() {
        trackInteraction("Screen name tap", "Create")
        openUrl(getString(R.string.native_community_create_screen_name_url))
    }

    /**
     * The page opens first. Birth club taps are tracked with a fixed label, while joined and
     * popular group taps use the group title.
     */
    private fun onGroupClick(group: Group, type: GroupType) {
        openUrl(group.url)
        when (type) {
            GroupType.BirthClub -> trackInteraction("Birth club tap", "See group")
            GroupType.JoinedGroup -> trackInteraction("My groups tap", group.title)
            GroupType.PopularGroup -> trackInteraction("Popular groups tap", group.title)
        }.exhaustive
    }

    private fun onFindGroupsClick() {
        trackInteraction("Popular groups tap", "Find groups")
        openUrl(getString(R.string.native_community_find_groups_url))
    }

    private fun onShowMoreClick() {
        trackInteraction("My groups tap", "Show more")
        // The joined-groups window this widens is reset again by refreshes made with
        // resetJoinedGroupsWindow set to true.
        viewModel?.showMoreJoinedGroups()
    }

    private fun onTopicClick(topic: Topic) {
        trackInteraction("Topic tap", topic.title)
        openUrl(topic.url)
    }

    private fun onTopicSeeAllClick() {
        trackInteraction("Topic tap", "See all topics")
        openUrl(getString(R.string.native_community_all_topics_url))
    }

    private fun trackInteraction(action: String, label: String) {
        LocalyticsManager.trackCommunityInteraction(action, label)
    }

    /**
     * Draws the theme's list divider, 1 dp high, along the inside bottom edge of each visible
     * GroupViewHolder row, within its horizontal padding. It follows translation and alpha, so the
     * divider moves and fades with animated rows.
     */
    private class GroupItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

        /**
         * The drawable is resolved once on first draw, and the typed array is recycled after
         * reading. A null drawable means onDraw draws nothing.
         */
        private val dividerDrawable: Drawable? by lazy {
            context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
                .run {
                    getDrawable(0).also { recycle() }
                }
        }

        private val dividerHeight: Int by lazy {
            1.dp(context)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            val divider = dividerDrawable ?: return
            parent.children
                .map(parent::getChildViewHolder)
                .filterIsInstance<GroupViewHolder>()
                .forEach { holder ->
                    val item = holder.itemView
                    // For example, with bottom 300 px, a divider height of 3 px and translationY
                    // 0, the divider covers 297 to 300, inside the row rather than below it.
                    val dividerTop =
                        item.bottom - dividerHeight + item.translationY.roundToInt()
                    val dividerBottom = dividerTop + dividerHeight
                    divider.bounds =
                        Rect(
                            item.left + item.paddingLeft + item.translationX.roundToInt(),
                            dividerTop,
                            item.right - item.paddingRight + item.translationX.roundToInt(),
                            dividerBottom
                        )
                    // For example, a row alpha of 0.5 gives floor(127.5) = 127, clamped to the
                    // range 0..255.
                    divider.alpha = floor(item.alpha * 255f)
                        .toInt()
                        .coerceIn(0, 255)
                    divider.draw(c)
                }
        }
    }

    /**
     * Adds bottomOffset pixels below the last adapter item only. For example, with 10 items,
     * position 9 gets the space.
     */
    private class BottomSpacingDecoration(private val bottomOffset: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Without a layout manager there is no item count, so no offset is added.
            val itemsCount = parent.layoutManager?.itemCount ?: return
            val position = parent.getChildAdapterPosition(view)
            if (itemsCount - 1 == position) outRect.bottom = bottomOffset
        }
    }
}
