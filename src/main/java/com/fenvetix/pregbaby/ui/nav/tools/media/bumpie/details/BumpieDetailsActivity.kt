/*
 * Shows one child's bumpie photos in a swipeable pager with an editable note, and lets the user
 * replace, share or delete the shown photo. onCreate binds the views, checks the user and child
 * extras, then starts the view model's load. The results come back through onFeatureResult,
 * onEmptyFeatureResult or onError, which fill the pager and choose the page. Note edits, a new
 * photo from the editor and a confirmed delete each copy selectedBumpie with a new sync status and
 * timestamp, then hand the copy to the view model on the IO dispatcher. primaryAction and
 * secondaryAction put each other into callback, so each call of callback toggles the app bar and
 * note.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details

import android.content.Context
import android.content.Intent
import unnamed.LocalyticsTracker
import unnamed.SnowplowManager
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ProgressBar

import unnamed.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.ConsentValues
import unnamed.AppCalendarTabCallbacks
import unnamed.AppComponentHolder
import unnamed.BaseActivity
import unnamed.DeletePhotoListener
import unnamed.ImagePickerListener
import unnamed.DeletePhotoDialogFragment
import unnamed.EditorActionHandler
import unnamed.ImageSource
import unnamed.AppHelpers3
import unnamed.InsetsHelper
import unnamed.InsetsListener
import com.fenvetix.analytics.TrackPageView
import unnamed.ListItemBuilderAdapter
import unnamed.MediaFile
import unnamed.SyncStatus
import unnamed.MediaSource2
import unnamed.PageChangeDispatcher
import unnamed.PlatformContext
import androidx.viewpager2.widget.MarginPageTransformer
import unnamed.MultiActionLambda
import unnamed.SwitchLambda
import unnamed.StoredValue
import unnamed.SharedExtensions
import com.fenvetix.pregbaby.ui.nav.tools.media.PhotoEditorLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.Bumpie2
import unnamed.getBumpieFromIntent
import unnamed.ParamFactory
import unnamed.TrackingContexts
import unnamed.AppUtils5
import com.fenvetix.pregbaby.util.dp
import unnamed.tintMenuItem

@TrackPageView("Bumpie | Detail")
class BumpieDetailsActivity : BaseActivity(), AppCalendarTabCallbacks<List<MediaFile>>, DeletePhotoListener, ImagePickerListener {

    /**
     * Built in onCreate from the application and the bumpie repository, before the view model is
     * requested from it.
     */
    lateinit var vmFactory: BumpieDetailsViewModel.Factory
    /**
     * Stays null when onCreate closes the screen for a missing user or child; submitEdit and
     * onDeleteConfirmed then return, and onPhotoEdited skips its saving.
     */
    var viewModel: BumpieDetailsViewModel? = null
    lateinit var binding: BumpieDetailsBinding
    lateinit var bumpieLauncher: PhotoEditorLauncher
    /**
     * The bumpie that edit, share, delete and submitEdit act on; onPhotoEdited replaces it with
     * the updated copy.
     */
    var selectedBumpie: MediaFile? = null
    var pagerAdapter: ListItemBuilderAdapter? = null
    /**
     * Page to jump to on the next result: set from the intent in onCreate and cleared by the first
     * onFeatureResult, so later results keep the current page.
     */
    var pendingMediaFileId: Long? = null
    var bumpies: List<MediaFile>? = null
    /** Shows the app bar and the note (as the memories twin's showControls); the next tap hides them. */
    val primaryAction: () -> Unit = {
        binding.appBar.isVisible = true
        binding.note.isVisible = true
        callback = secondaryAction
    }
    /** Hides the app bar and the note; the next tap shows them. */
    val secondaryAction: () -> Unit = {
        binding.appBar.isGone = true
        binding.note.isGone = true
        callback = primaryAction
    }
    /**
     * Starts as secondaryAction, so the first call hides the app bar and note.
     */
    var callback: () -> Unit = secondaryAction
    /**
     * The system bars' insets, as the memories twin (MemoryDetailsActivity) takes them: the app bar
     * is padded below the status bar and the note kept above the navigation bar.
     */
    val insetsListener = object : InsetsListener {
        // top becomes the app bar's top padding, keeping its other sides; bottom becomes the
        // note's bottom margin.
        override fun applyInsets(top: Int, bottom: Int) {
            val appBar = binding.appBar
            appBar.setPadding(appBar.paddingLeft, top, appBar.paddingRight, appBar.paddingBottom)
            AppHelpers3.setViewMargins(binding.note, 0, 0, 0, bottom, 7)
        }
    }

    companion object {
        const val initialIndex = 0

        /** Opens the bumpies of [userId]'s child [childId] at the media file [mediaFileId] (read back in onCreate). */
        @JvmStatic
        fun createIntent(context: Context, userId: String, childId: Long, mediaFileId: Long): Intent =
            Intent(context, BumpieDetailsActivity::class.java)
                .putExtra("EXTRA.user_id", userId)
                .putExtra("EXTRA.child_id", childId)
                .putExtra("EXTRA.media_file_id", mediaFileId)
    }

    override fun onFeatureResult(items: List<MediaFile>, isCached: Boolean) {
        binding.progress.isGone = true

        // The adapter builds its pages (one image item per media file) from the list.
        pagerAdapter?.submitSource(items, null)
        // Read after the new list is submitted, so a reload with no pending id stays on the page
        // the user was on.
        val previousIndex = binding.pager.currentItem

        bumpies = items
        // The pending id is used once: opening with media_file_id 42 over items with ids 40, 42,
        // 45 jumps to index 1 without animation. Any later result restores the page held before.
        val nextMediaFileId = pendingMediaFileId
        pendingMediaFileId = null
        if (nextMediaFileId != null) {
            // indexOfFirst gives -1 when no item has that id.
            val index = items.indexOfFirst { it.id == nextMediaFileId }
            binding.pager.setCurrentItem(index, false)
        } else {
            binding.pager.currentItem = previousIndex
        }

        // An empty list closes the screen; the progress bar was already hidden above.
        if (items.isEmpty()) {
            finish()
        }
    }

    /**
     * Shown until the next result or error hides it again.
     */
    override fun onEmptyFeatureResult() {
        binding.progress.isVisible = true
    }

    override fun onError(message: String, error: Throwable?) {
        binding.progress.isGone = true
    }

    /**
     * The launcher passes the picked image on; the editor's result comes back to onPhotoEdited
     * through the registration made in onCreate.
     */
    override fun handleUri(uri: Uri, mode: ImageSource, metadata: Bundle?) {
        bumpieLauncher.launchIntent(uri, mode)
    }

    /**
     * The photo editor's result: the bumpie with its
     * new photo is stored as Updated, with whether its file is on the device and the time; the
     * previously shown photo's file is removed and the new bumpie becomes the shown one.
     */
    fun onPhotoEdited(result: ActivityResult) {
        // A cancelled editor changes nothing, not even the shown bumpie.
        if (result.resultCode != RESULT_OK) return
        // A result without a bumpie in its data is ignored as well.
        val bumpie = getBumpieFromIntent(result.data) ?: return
        val updated = bumpie.copy(
            hasLocalImage = getFileStreamPath(bumpie.localImageName).exists(),
            dateUpdated = System.currentTimeMillis(),
            syncStatus = SyncStatus.Updated
        )
        val vm = viewModel
        if (vm != null) {
            vm.viewModelScope.launch(Dispatchers.IO) {
                vm.updateMediaFile(updated)
            }
            // The old name is read before the shown bumpie is replaced.
            val oldImageName = selectedBumpie?.localImageName
            // Skipped when there was no old name or the name is unchanged, so the new photo's own
            // file is never removed.
            if (!oldImageName.isNullOrEmpty() && oldImageName != updated.localImageName) {
                vm.viewModelScope.launch(Dispatchers.IO) {
                    deleteFile(oldImageName)
                }
            }
        }
        // Set even when the view model is null, so the screen shows the edited bumpie either way.
        selectedBumpie = updated
    }

    override fun trackScreen() {
        // The user context and a platform context go with the Snowplow screen view; the Localytics
        // event is sent separately after it.
        val userContext = ParamFactory.buildUserContext(AppUtils5.getAppState())
        val pageId = TrackingContexts.pageId()
        val isLightMode = resources.getBoolean(R.bool.is_light_mode)
        SnowplowManager.trackScreenView(
            this, "bumpie_photo_view", "tools", null,
            listOf(userContext, PlatformContext(this, "tools", "bumpie", pageId, "bumpie_photo_view", "", "", "", "", isLightMode))
        )
        LocalyticsTracker.tagScreenViewed("Bumpie detail", "Bumpie", "Tools")
    }

    // Saves the edited note when it differs from the stored one
    fun submitEdit() {
        val current = selectedBumpie ?: return
        // Null text counts as empty and the note is trimmed, so typing " hi " over a stored "hi"
        // saves nothing; a null description compares as empty too.
        val note = binding.note.text?.toString()?.trim() ?: ""
        if ((current.description ?: "") != note) {
            val vm = viewModel ?: return
            // Only the copy marked Updated and timestamped is saved; selectedBumpie itself is not
            // replaced here.
            val updated = (current as Bumpie2).copy(
                description = note,
                dateUpdated = System.currentTimeMillis(),
                syncStatus = SyncStatus.Updated
            )
            vm.viewModelScope.launch(Dispatchers.IO) {
                vm.updateMediaFile(updated)
            }
        }
    }

    override fun onDeleteConfirmed() {
        val current = selectedBumpie ?: return
        val vm = viewModel ?: return
        // The bumpie's data is kept; only its timestamp and the Deleted status change before the
        // view model gets it.
        val deleted = (current as Bumpie2).copy(dateUpdated = System.currentTimeMillis(), syncStatus = SyncStatus.Deleted)
        vm.viewModelScope.launch(Dispatchers.IO) {
            vm.deleteMediaFile(deleted)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val component = AppComponentHolder.appComponent
        // Fields must be injected before the component's providers are read for the factory below.
        component.injectActivityFields(this)
        val application = component.applicationHolder.value as PregBabyApplication
        vmFactory = BumpieDetailsViewModel.Factory(application, component.bumpieRepositoryProvider.get())

        val view = layoutInflater.inflate(R.layout.activity_bumpie_details, null, false)
        // Tracks the first required view that could not be found
        var missingId = R.id.appBar
        // Returns null at the first view not found; missingId then names that view in the
        // exception. centerGuideline is only checked, never kept.
        binding = run bind@{
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar) ?: return@bind null
            missingId = R.id.centerGuideline
            ViewBindings.findChildViewById<Guideline>(view, R.id.centerGuideline) ?: return@bind null
            missingId = R.id.header
            val header = ViewBindings.findChildViewById<FrameLayout>(view, R.id.header) ?: return@bind null
            missingId = R.id.note
            val note = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.note) ?: return@bind null
            missingId = R.id.pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager) ?: return@bind null
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) ?: return@bind null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) ?: return@bind null
            BumpieDetailsBinding(view as ConstraintLayout, appBar, header, note, pager, progress, toolbar)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.root)

        // registerForActivityResult has to be called while the activity is being created, before
        // it is started, so it is done here rather than when the edit item is tapped.
        bumpieLauncher = PhotoEditorLauncher(this, registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPhotoEdited))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.bumpies__label__photo)
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // Status bar icons are drawn dark when the light mode resource is true.
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars =
            resources.getBoolean(R.bool.is_light_mode)
        InsetsHelper(29).attach(window, insetsListener)

        binding.pager.setPageTransformer(MarginPageTransformer(8.dp(this)))
        binding.pager.registerOnPageChangeCallback(PageChangeDispatcher(this, 3))
        // submitEdit is handed to the adapter as its callback.
        pagerAdapter = ListItemBuilderAdapter(this, ::submitEdit, 6)
        binding.pager.adapter = pagerAdapter

        binding.note.apply {
            // The note wraps and scrolls vertically inside at most five lines instead of scrolling
            // sideways.
            movementMethod = ScrollingMovementMethod()
            setHorizontallyScrolling(false)
            maxLines = 5
            setOnEditorActionListener(EditorActionHandler(this@BumpieDetailsActivity, 0))
        }

        // A missing or negative id becomes null, so no page is forced: the default -1 gives null,
        // 7 gives 7.
        pendingMediaFileId = intent?.getLongExtra("EXTRA.media_file_id", -1L).takeIf { (it ?: -1L) >= 0L }

        val activeUserId = intent?.getStringExtra("EXTRA.user_id")
        val activeChildId = intent?.getLongExtra("EXTRA.child_id", -1L) ?: -1L
        // Without both ids nothing can be loaded, so the screen closes before any view model
        // exists.
        if (activeUserId.isNullOrEmpty() || activeChildId == -1L) {
            finish()
            return
        }

        val contentViewModel =
            ViewModelProvider(viewModelStore, vmFactory, defaultViewModelCreationExtras)[BumpieDetailsViewModel::class.java]
        viewModel = contentViewModel
        contentViewModel.initialize(this, this, "BumpiesDetails")

        viewModel?.let { vm ->
            vm.viewModelScope.launch {
                vm.loadAllBumpies(activeUserId, activeChildId)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.media_file_details, menu)
        // Only the delete item is tinted.
        menu?.findItem(R.id.menu_item_delete)?.tintMenuItem(this)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_edit -> {
                // Does nothing while no bumpie is shown.
                selectedBumpie?.let { current ->
                    val launcher = bumpieLauncher
                    val uuid = UUID.randomUUID().toString()
                    // The replacement photo gets a fresh id and file name
                    launcher.pendingMediaFile = (current as Bumpie2).copy(
                        uuid = uuid,
                        remoteImageName = null,
                        localImageName = "bumpie_$uuid.jpg",
                        syncStatus = SyncStatus.Updated
                    )
                    launcher.imagePicker.start(MediaSource2.All)
                }
            }
            R.id.menu_item_share -> {
                selectedBumpie?.let { current ->
                    val fileStreamPath = getFileStreamPath(current.localImageName)
                    // Sharing needs the photo's local file; without it the tap does nothing and
                    // the share count is not raised.
                    if (fileStreamPath?.exists() == true) {
                        // A share counts toward the bumpie share count, as the bumpie share screen
                        // counts its shares (the streak celebration shows it).
                        StoredValue.increment((prefs as ConsentValues).bumpieSharedCount)
                        // The share text is built from the bumpie's week.
                        val shareText = getString(R.string.bumpie_share__share_text, (current as Bumpie2).week)
                        SharedExtensions.shareFile(
                            this, "", shareText, "image/*",
                            MultiActionLambda(10, this, fileStreamPath), SwitchLambda(this, 4)
                        )
                    }
                }
            }
            R.id.menu_item_delete -> {
                val fragmentManager = supportFragmentManager
                // Showing a dialog after state is saved throws an IllegalStateException; the tag
                // check means repeated taps open only one dialog.
                if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed &&
                    fragmentManager.findFragmentByTag("DeleteMediaFileDialogFragment") == null
                ) {
                    DeletePhotoDialogFragment().show(fragmentManager, "DeleteMediaFileDialogFragment")
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items return true; every other item, such as home, goes to the base class.
        return true
    }
}
