/*
 * Shows one child's memories in a swipeable pager and lets the user hide or show the toolbar and
 * footer by tapping a photo, edit the note of the shown memory, delete it or share its image.
 * onCreate requires EXTRA.user_id and EXTRA.child_id, obtains DetailViewModel and launches
 * loadMemories. Results arrive through the AppCalendarTabCallbacks methods, which toggle the
 * progress bar, refresh the adapter, keep or move the pager position and refresh the shown memory.
 * Edits and deletes copy that memory with a new dateUpdated and SyncStatus and hand it to the view
 * model on Dispatchers.IO.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.memories.details

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AppCalendarTabCallbacks
import unnamed.AppUtils5
import unnamed.BaseActivity
import unnamed.ClickDispatcher2
import unnamed.DeletePhotoDialogFragment
import unnamed.DeletePhotoListener
import unnamed.AppComponentHolder
import unnamed.DetailViewModel
import unnamed.EditorActionHandler
import unnamed.EmptyRecordA
import unnamed.EmptyRecordB
import com.fenvetix.analytics.TrackPageView
import unnamed.ListItemBuilderAdapter
import androidx.viewpager2.widget.MarginPageTransformer
import unnamed.Logger2
import unnamed.Memory2
import unnamed.Month
import unnamed.PageChangeDispatcher
import unnamed.PlatformContext
import unnamed.SwitchLambda
import unnamed.MultiActionLambda
import unnamed.SharedExtensions
import unnamed.SyncStatus
import unnamed.EdgeToEdgeHelper
import unnamed.DimensionUtils
import unnamed.ViewActions
import unnamed.ViewModelFactoryImpl
import unnamed.InsetsHelper
import unnamed.ParamFactory.buildUserContext
import unnamed.ParamFactory.currentUserType

@TrackPageView("Memories | Detail")
class MemoryDetailsActivity : BaseActivity(),
    AppCalendarTabCallbacks<List<Memory2>>, DeletePhotoListener {

    /**
     * The memory used by edit, delete and share; onFeatureResult replaces it with the freshly
     * loaded entry of the same id, or null if that id is gone, after which those actions do
     * nothing.
     */
    var memory: Memory2? = null

    @Inject
    lateinit var vmFactory: ViewModelFactoryImpl
    var viewModel: DetailViewModel? = null
    lateinit var binding: ActivityMemoryDetailsBinding
    var adapter: ListItemBuilderAdapter? = null
    /**
     * One-shot pager target from EXTRA.media_file_id, consumed by the first onFeatureResult.
     */
    var mediaFileId: Long? = null
    var mediaFiles: List<Memory2>? = null

    /**
     * Each of the two lambdas swaps toggleControls to the other, so repeated taps alternate; both
     * are declared above toggleControls, so hideControls is already set when it becomes the
     * initial value.
     */
    val showControls: () -> Unit = {
        binding.appBar.visibility = View.VISIBLE
        binding.footer.visibility = View.VISIBLE
        toggleControls = hideControls
    }

    val hideControls: () -> Unit = {
        binding.appBar.visibility = View.GONE
        binding.footer.visibility = View.GONE
        toggleControls = showControls
    }

    /**
     * Starting with hideControls makes the first tap hide the app bar and footer.
     */
    var toggleControls: () -> Unit = hideControls

    val windowInsetsListener = ViewActions(this, 0)

    override fun onError(message: String, error: Throwable?) {
        binding.progress.visibility = View.GONE
    }

    override fun onEmptyFeatureResult() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun onFeatureResult(data: List<Memory2>, fromCache: Boolean) {
        binding.progress.visibility = View.GONE
        adapter?.submitSource(data, null)
        // Kept so a refresh without a target restores the page the user was on.
        val currentItem = binding.pager.currentItem
        mediaFiles = data
        // The shown memory as now stored, so the next edit starts from its saved note and milestone.
        memory = data.firstOrNull { it.id == memory?.id }
        val fileId = mediaFileId
        // Cleared before use so only the first result jumps to the requested memory; later
        // refreshes stay on the current page.
        mediaFileId = null
        if (fileId != null) {
            val index = data.indexOfFirst { it.id == fileId }
            binding.pager.setCurrentItem(index, /* smoothScroll = */ false)
        } else {
            binding.pager.setCurrentItem(currentItem)
        }
        // An empty list closes the screen, after the adapter has already been given it.
        if (data.isEmpty()) finish()
    }

    override fun resetTheme() {
        super.resetTheme()
        AnalyticsTracker.trackScreenView(
            this,
            "memories_photo_view",
            "tools",
            null,
            listOf(
                buildUserContext(AppUtils5.getAppState()),
                PlatformContext(
                    this,
                    "tools",
                    "memories",
                    currentUserType(),
                    "bumpie_photo_view",
                    "",
                    "",
                    "",
                    "",
                    resources.getBoolean(R.bool.is_light_mode)
                )
            )
        )
    }

    fun submitEdit() {
        val mediaFile = memory ?: return
        // A null editor text counts as empty, and surrounding whitespace is dropped before
        // comparing.
        val description = binding.note.text?.toString()?.trim() ?: ""
        Logger2.debug("MemoryDetails", null) { "Saving updated description: $description" }

        viewModel?.run {
            // Example: a stored null description and a note of only spaces both become "", so
            // nothing is saved.
            val currentDescription = mediaFile.description ?: ""
            // This return leaves submitEdit itself, so an unchanged trimmed note writes nothing and
            // keeps its timestamp.
            if (currentDescription == description) return // Not updated. Nothing to save.
            val updated = mediaFile.copy(
                description = description,
                dateUpdated = System.currentTimeMillis(),
                syncStatus = SyncStatus.Updated
            )
            // Runs on the IO dispatcher in the view model's scope, so the write is off the main
            // thread and is cancelled only when the view model is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                updateMemory(updated)
            }
        }
    }

    /**
     * Called through DeletePhotoListener after the user confirms; the memory is not removed here
     * but passed to deleteMemory as a copy marked Deleted with the current time.
     */
    override fun onDeleteConfirmed() {
        val mediaFile = memory ?: return
        viewModel?.run {
            val deleted = mediaFile.copy(
                dateUpdated = System.currentTimeMillis(),
                syncStatus = SyncStatus.Deleted
            )
            viewModelScope.launch(Dispatchers.IO) {
                deleteMemory(deleted)
            }
        }
    }

    fun onMediaFileClick() {
        toggleControls()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and injection follows so vmFactory is set
        // before the view model is created at the end.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        AppComponentHolder.appComponent.inject(this)

        binding = ActivityMemoryDetailsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = null
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        InsetsHelper(29).attach(window, windowInsetsListener)

        binding.pager.setPageTransformer(MarginPageTransformer(DimensionUtils.dpToPx(8, this)))
        binding.pager.registerOnPageChangeCallback(PageChangeDispatcher(this, 9))
        // Taps on a page go to onMediaFileClick, which toggles the bars.
        adapter = ListItemBuilderAdapter(this, ::onMediaFileClick, 6)
        binding.pager.adapter = adapter
        binding.milestone.setOnClickListener(ClickDispatcher2(this, 26))
        binding.note.setOnEditorActionListener(EditorActionHandler(this, 3))

        val userId: String? = intent?.getStringExtra("EXTRA.user_id")
        val childId: Long = intent?.getLongExtra("EXTRA.child_id", -1L) ?: -1L

        // -1 is the default when EXTRA.child_id is missing, so a missing child id or an empty user
        // id closes the screen before any view model is created.
        if (userId.isNullOrEmpty() || childId == -1L) {
            finish()
            return
        }

        // Negative ids, including the -1 default, mean there is no page to jump to.
        mediaFileId = intent?.getLongExtra("EXTRA.media_file_id", -1L)
            ?.takeIf { it >= 0L }

        viewModel = ViewModelProvider(this, vmFactory)[DetailViewModel::class.java]
            .apply {
                observe(this@MemoryDetailsActivity, this@MemoryDetailsActivity, "MemoryDetails")
                // loadMemories is launched on every onCreate, including after recreation, in the
                // view model's scope.
                viewModelScope.launch {
                    loadMemories(userId, childId)
                }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.media_file_details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_share -> {
                val memory = memory ?: return true
                // getFileStreamPath resolves the name inside the app's files directory; a missing
                // file makes the item do nothing but still reports it handled.
                val imageFile = getFileStreamPath(memory.localImageName)
                if (!imageFile.exists()) return true

                // Unlike the share screen, an unhandled milestone kind here still gets text,
                // formatted with 0; EmptyRecordA counts as 12.
                val milestoneNumber = when (val milestone = memory.milestone) {
                    EmptyRecordB -> 0
                    is Month -> milestone.month
                    EmptyRecordA -> 12
                    // Milestone is an open interface; these three are its only kinds.
                    else -> 0
                }
                val subject = ""
                val description = getString(R.string.memories_share__bumpie__share_text, milestoneNumber)
                SharedExtensions.shareFile(
                    this,
                    subject,
                    description,
                    "image/*",
                    MultiActionLambda(7, this, imageFile),
                    SwitchLambda(this, 11)
                )
                return true
            }

            R.id.menu_item_delete -> {
                val fm = supportFragmentManager
                // Showing a dialog after state is saved would throw IllegalStateException, so the
                // click is consumed and ignored.
                if (fm.isStateSaved || fm.isDestroyed) return true
                // The tag check keeps a second tap from stacking a second dialog.
                if (fm.findFragmentByTag("DeleteMediaFileDialogFragment") != null) return true
                DeletePhotoDialogFragment().show(fm, "DeleteMediaFileDialogFragment")
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }
}
