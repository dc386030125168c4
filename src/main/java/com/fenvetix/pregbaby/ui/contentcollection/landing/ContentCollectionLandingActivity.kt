/*
 * Shows a content collection playlist, loaded by the feed name passed in EXTRA_FEED_NAME, with a
 * share action in the toolbar menu. onCreate binds the views, sets up the list with
 * PlaylistController, starts observing ContentCollectionViewModel and then launches loadFeed.
 * render pushes each LandingState into the adapter, stores the share URL and title, refreshes the
 * menu, and sends the screen-view event once per activity instance after a title is known.
 * clearContent and showPlaceholder reset the list and clear the share data, and the menu callbacks
 * read that data to build the shared text.
 */
package com.fenvetix.pregbaby.ui.contentcollection.landing

import androidx.core.view.WindowInsetsControllerCompat
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import unnamed.ContentOverviewItem
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import unnamed.BabyNameDetailsView
import unnamed.FormatUtils
import unnamed.BaseActivity
import unnamed.WindowSetup
import unnamed.ContentCollectionViewModel
import unnamed.InsetDividerDecoration
import unnamed.LandingState
import unnamed.PlaylistController
import unnamed.ScreenEntity
import unnamed.ScreenLayoutBinding
import unnamed.ParamFactory
import unnamed.UserSession
import unnamed.SnowplowManager
import unnamed.SpacingItemDecoration
import unnamed.TrackingContexts
import androidx.core.view.ViewCompat
import unnamed.ViewBindingUtils
import com.fenvetix.pregbaby.util.dp
import unnamed.Logger2
import unnamed.shareText

class ContentCollectionLandingActivity : BaseActivity(), BabyNameDetailsView<LandingState, Any?> {

    /**
     * Lateinit. render and the other callbacks depend on onCreate having assigned it.
     */
    lateinit var binding: ScreenLayoutBinding

    private lateinit var adapter: PlaylistController

    val viewModel: ContentCollectionViewModel by viewModels { ContentCollectionViewModel.Factory }

    /**
     * Read by the menu callbacks. Each place that changes these fields calls invalidateOptionsMenu
     * so that share visibility is recomputed.
     */
    private var shareUrl: String? = null
    private var shareTitle: String? = null

    /**
     * pageId comes from the playlist title. landingTracked stops render from sending the screen
     * view again, but it is a plain field and starts false in each new activity instance.
     */
    private var pageId: String? = null
    private var landingTracked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowSetup.prepare(this)
        super.onCreate(savedInstanceState)

        val window = window
        // Applied to the decor view before any content view is set.
        WindowInsetsControllerCompat(window, getWindow().decorView).isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)

        // Views are looked up one by one so that a missing one can be reported by its id
        val view = layoutInflater.inflate(R.layout.activity_content_collection, null, false)
        // Same pattern as above: missingId always names the view being looked up, for the error
        // message at the end.
        var missingId = R.id.appBar
        if (ViewBindingUtils.findChildViewById(view, R.id.appBar) as AppBarLayout? != null) {
            missingId = R.id.header
            val header = ViewBindingUtils.findChildViewById(view, R.id.header) as FrameLayout?
            if (header != null) {
                missingId = R.id.logo
                // The logo only has to exist. It is not passed to the binding.
                if (ViewBindingUtils.findChildViewById(view, R.id.logo) as ImageView? != null) {
                    missingId = R.id.recycler
                    val recycler = ViewBindingUtils.findChildViewById(view, R.id.recycler) as RecyclerView?
                    if (recycler != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindingUtils.findChildViewById(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            val rootLayout = view as CoordinatorLayout
                            binding = ScreenLayoutBinding(rootLayout, header, recycler, toolbar, 0)
                            setContentView(rootLayout)

                            // The top system-bar inset becomes padding on binding.container. The
                            // insets are returned unchanged.
                            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                binding.container.updatePadding(top = systemBars.top)
                                insets
                            }

                            setSupportActionBar(binding.toolbar)
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)

                            // Shared recycler setup runs before the adapter and decorations are
                            // attached.
                            FormatUtils.setupRecyclerView(binding.recyclerView)
                            // Assigns the lateinit adapter through also, so render, clearContent,
                            // showPlaceholder and showError can use it from here on.
                            binding.recyclerView.adapter = PlaylistController(
                                context = this,
                                clickListener = ::onArticleClick,
                                onErrorRetry = ::onErrorRetry,
                            ).also {
                                adapter = it
                            }
                            // Adds 104 of bottom spacing, converted with dp.
                            binding.recyclerView.addItemDecoration(
                                SpacingItemDecoration(
                                    bottom = 104.dp(this),
                                )
                            )
                            // The divider is inset by 16 and skipped at position 0.
                            binding.recyclerView.addItemDecoration(
                                InsetDividerDecoration(
                                    this,
                                    16.dp(this),
                                    isDrawn = { position: Int -> position > 0 },
                                )
                            )

                            // Observation starts before the load is launched.
                            viewModel.observe(this, this, "ContentCollection.Vm")
                            // A missing or empty feed name launches no load. Each onCreate with a
                            // name launches loadFeed again, including after recreation.
                            intent?.getStringExtra(EXTRA_FEED_NAME)?.takeUnless { it.isNullOrEmpty() }?.let {
                                val viewModel = viewModel
                                // viewModelScope ties the load to the view model's lifetime rather
                                // than to this activity instance.
                                viewModel.viewModelScope.launch {
                                    viewModel.loadFeed(feedName = it)
                                }
                            }
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun onArticleClick(article: ContentOverviewItem) {
        viewModel.openArticle(this, article)
    }

    private fun onErrorRetry() {
        viewModel.retry()
    }

    /**
     * Every state replaces the list contents and the share data, and may trigger the one-time
     * screen view.
     */
    override fun render(state: LandingState, animate: Boolean) {
        val playlist = state.data

        adapter.submitSource(
            items = playlist,
            errorMessage = null,
        )

        // let runs on every render, even when shareUrl is null. For example, a null URL hides the
        // share item on the next menu pass.
        state.shareUrl.let {
            shareUrl = it
            shareTitle = playlist.title
            invalidateOptionsMenu()
        }

        // Set before the tracking check, so resetTheme sees the current title.
        pageId = playlist.title
        if (!landingTracked) {
            resetTheme()
        }
    }

    /**
     * With a feed name, the list is emptied with null items. Without one, the adapter's message
     * state is shown instead. Both branches clear the share data.
     */
    fun clearContent() {
        if (!intent?.getStringExtra(EXTRA_FEED_NAME).isNullOrEmpty()) {
            adapter.submitSource(
                items = null,
                errorMessage = null,
            )
        } else {
            adapter.showMessage()
        }

        shareUrl = null
        shareTitle = null
        invalidateOptionsMenu()
    }

    /**
     * Shows the adapter placeholder and hides sharing until a later render sets the URL again.
     */
    fun showPlaceholder() {
        adapter.showPlaceholder()

        shareUrl = null
        shareTitle = null
        invalidateOptionsMenu()
    }

    /**
     * Switches the list to the adapter's message state and returns true to mark the error as
     * handled.
     */
    override fun showError(message: String, cause: Throwable?): Boolean {
        adapter.showMessage()
        return true
    }

    /**
     * Does nothing while pageId is null, so no screen view is sent before render has supplied a
     * title. landingTracked is set only after a send.
     */
    override fun resetTheme() {
        val pageId = pageId
        if (pageId != null) {
            val pageInfo = TrackingContexts.Page("content_collection_landing", "content_collection", pageId, "")
            SnowplowManager.trackScreenView(
                this,
                "content_collection_landing",
                "content_collection",
                null,
                listOf(
                    ParamFactory.buildUserContext(UserSession.currentUser()),
                    TrackingContexts.page(this, pageInfo),
                    ScreenEntity(
                        "7b4755d6819c494cbab9cd12bee00e52", "content_collection_landing", "content_collection",
                        "", "", "", ""
                    ),
                ),
            )
            landingTracked = true
        }
    }

    /**
     * Runs again after each invalidateOptionsMenu. The share item is visible only when shareUrl is
     * non-empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = true.also {
        menuInflater.inflate(R.menu.content_collection, menu)
        val hasShareUrl = !shareUrl.isNullOrEmpty()
        menu.findItem(R.id.share)?.isVisible = hasShareUrl
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.share -> {
            // A null or empty URL shares nothing, but the item still counts as handled.
            shareUrl?.takeIf(String::isNotEmpty)?.let {
                val title = shareTitle ?: ""
                Logger2.e("ContentCollection", null) { "share: title=$title, url=$it" }
                shareText(
                    this,
                    title,
                    buildString {
                        // Example: with title "Week 12" the text is the share__body string, a
                        // blank line, "Week 12", a blank line, then the URL and a newline. With an
                        // empty title the middle part is skipped.
                        append(getString(R.string.share__body))
                        append("\n\n")
                        if (title.isNotEmpty()) {
                            append(title).append("\n\n")
                        }
                        append(it).appendLine()
                    },
                )
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Intent key read in onCreate for loading and in clearContent for choosing the empty
         * state.
         */
        const val EXTRA_FEED_NAME = "EXTRA.feedName"
    }
}
