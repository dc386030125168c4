/*
 * Shows the list of saved bookmarks and lets the user select and delete them. onCreate sets up
 * window insets, the toolbar and the list adapter, then observes BookmarkListViewModel. The view
 * model delivers its state through onFeatureResult, onEmptyState, onError and onResult. Clicks go
 * to the view model, and its state decides whether the contextual action mode is open and what its
 * title says. Deleting asks for confirmation, then removes the selected bookmarks found in the
 * last stored state.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import unnamed.enableEdgeToEdge
import androidx.appcompat.view.ActionMode
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import unnamed.Bookmark
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.databinding.ActivityBookmarksBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.fenvetix.pregbaby.PregBabyApplication
import unnamed.AppActionMode
import unnamed.AppCalendarTabCallbacks
import unnamed.BaseActivity
import unnamed.BookmarksData
import com.fenvetix.analytics.TrackPageView
import unnamed.ListDelegateAdapter
import unnamed.LocalyticsTracker
import unnamed.PagingListener
import unnamed.UiStateLoading

@TrackPageView("Bookmarks | Bookmark List")
class BookmarksActivity : BaseActivity(), AppCalendarTabCallbacks<BookmarksData> {
    /**
     * Only the delete item is handled. Any other item returns false, so it is left to other
     * handlers.
     */
    private val actionModeCallback = object : AppActionMode() {
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.action_delete_bookmark -> {
                    deleteSelectedBookmarks(true)
                    true
                }
                else -> false
            }
        }

        // A finished mode is dropped, so that the next selection starts a new one.
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
        }
    }
    /**
     * Non-null only while the contextual mode is shown. onFeatureResult checks it so that it opens
     * only one mode at a time.
     */
    var actionMode: ActionMode? = null
    lateinit var binding: ActivityBookmarksBinding

    @Inject
    lateinit var vmFactory: BookmarkViewModelFactory
    var bookmarksViewModel: BookmarkListViewModel? = null
    private var bookmarksAdapter: ListDelegateAdapter? =
        null
    /**
     * The last data delivered by the view model, from which deletion reads the selection. It is
     * set to null by onEmptyState, after which a delete does nothing.
     */
    private var bookmarksState: BookmarksData? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Injection must happen before any @Inject field is read.
        PregBabyApplication.getDaggerComponent().inject(this)

        val inflater = layoutInflater
        binding =
            ActivityBookmarksBinding.inflate(inflater)

        setContentView(binding.root)

        WindowCompat.getInsetsController(window, binding.root)?.isAppearanceLightStatusBars =
            resources.getBoolean(R.bool.is_light_mode)

        // The root takes the left and right system-bar insets as padding. Children receive new
        // insets that hold only the top and bottom values, for example left 24 and top 48 become
        // root padding 24 and child top 48. Other inset types are not passed on.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, OnApplyWindowInsetsListener { _, insets ->
            val insetsType = WindowInsetsCompat.Type.systemBars()
            val systemWindow = insets.getInsets(insetsType)
            binding.root.updatePadding(
                left = systemWindow.left, right = systemWindow.right
            )
            WindowInsetsCompat.Builder().setInsets(
                insetsType, Insets.of(0, systemWindow.top, 0, systemWindow.bottom)
            ).build()
        })

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        // Created before observing the view model, so the first result already has a list to fill.
        bookmarksAdapter = ListDelegateAdapter(this, ::onBookmarkClick, ::onBookmarkLongClick)
        binding.bookmarksList.apply {
            adapter = bookmarksAdapter
            addItemDecoration(PagingListener(this@BookmarksActivity))
        }

        bookmarksViewModel = ViewModelProvider(this, BookmarkListViewModel.Factory)[BookmarkListViewModel::class.java]
        // The activity is passed as both arguments along with a tag. Results then arrive in the
        // callback overrides below.
        bookmarksViewModel?.observe(this, this, "BookmarksActivity")
    }

    private fun onBookmarkClick(bookmark: Bookmark) {
        bookmarksViewModel?.onBookmarkClick(bookmark)
    }

    private fun onBookmarkLongClick(bookmark: Bookmark): Boolean {
        // Without a view model the long press is not consumed.
        return bookmarksViewModel?.onBookmarkLongClick(bookmark) ?: false
    }

    override fun onFeatureResult(data: BookmarksData, fromCache: Boolean) {
        bookmarksState = data
        bookmarksAdapter?.submitSource(data, null)
        binding.emptyView.visibility = if (data.bookmarks.isEmpty()) View.VISIBLE else View.GONE
        // The mode is started once and only retitled on later results. finish() triggers
        // onDestroyActionMode, which clears actionMode.
        if (data.isInActionMode) {
            if (actionMode == null) {
                actionMode = startSupportActionMode(actionModeCallback)
            }
            actionMode?.title = data.actionModeTitle
        } else {
            actionMode?.finish()
        }
    }

    override fun onEmptyState() {
        // Clearing the state means a pending delete finds nothing to remove.
        bookmarksState = null
        bookmarksAdapter?.submitSource(null, null)
        binding.emptyView.visibility = View.VISIBLE
        actionMode?.finish()
    }

    override fun onError(message: String, error: Throwable?) {
        // Only hides the progress indicator; the message and error are not shown.
        binding.progress.visibility = View.GONE
    }

    override fun onResult(result: Any?) {
        // Any result other than UiStateLoading hides the progress indicator, including null.
        binding.progress.visibility = if (result is UiStateLoading) View.VISIBLE else View.GONE
    }

    /**
     * true opens a dialog that cannot be dismissed by back or outside taps. Its Yes button calls
     * this again with false, and Cancel does nothing.
     */
    fun deleteSelectedBookmarks(confirmationNeeded: Boolean) {
        if (confirmationNeeded) {
            MaterialAlertDialogBuilder(this).setMessage(getString(R.string.bookmarks_delete_confirmation))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    deleteSelectedBookmarks(false)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                }
                .create()
                .show()
        } else {
            // Selected ids are matched against the stored list, so ids not in it are ignored. For
            // example, ids {3, 7} against bookmarks 3 and 5 deletes only bookmark 3.
            bookmarksState?.let { bookmarkState ->
                val selectedBookmarkIds = bookmarkState.selectedBookmarkIds
                val selectedBookmarks = bookmarkState.bookmarks.filter { bookmark ->
                    selectedBookmarkIds.contains(bookmark.id)
                }
                // The mode closes whether or not anything matched.
                actionMode?.finish()
                if (selectedBookmarks.isNotEmpty()) {
                    bookmarksViewModel?.let { viewModel ->
                        viewModel.viewModelScope.launch {
                            viewModel.deleteBookmarks(selectedBookmarks)
                        }
                    }
                    // Logged once per delete action, not per bookmark, right after the launch and
                    // before the deletion finishes.
                    LocalyticsTracker.tagBookmarkInteraction("Bookmark removed", "")
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
