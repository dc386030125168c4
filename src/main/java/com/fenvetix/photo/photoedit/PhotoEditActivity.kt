/*
 * Shows a photo passed in by URI in an editor and lets the user draw, erase, filter and add text,
 * emoji or stickers to it. Each tool comes from a horizontal tool list, and most open a sheet or
 * dialog that calls back into this activity through its listener interfaces. Each edit is applied
 * to the single PhotoEditor that onCreate builds over the editor view, and the name of the tool is
 * added to editFeatures. Save first reports a "Photo added" event carrying those names, then
 * writes the photo off the main thread, copies it into the gallery, and closes with RESULT_OK only
 * when the copy succeeded. Which of the three flow kinds the screen was opened for picks the
 * analytics names and the sticker set, and screenTracked survives recreation so the screen view is
 * sent once.
 */
package com.fenvetix.photo.photoedit

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.bumptech.glide.Glide
import com.microsoft.clarity.Clarity
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoFilter
import ja.burhanrashid52.photoeditor.SaveFileResult
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.ViewType
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.fenvetix.photo.MediaStoreUtils
import com.fenvetix.photo.photoedit.tools.ToolType
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityBinding
import unnamed.EdgeToEdgeHelper
import unnamed.EditorItemAdapter
import com.fenvetix.analytics.TrackPageView
import unnamed.LocalyticsTracker
import unnamed.Logger
import unnamed.Memory
import unnamed.MilestoneState
import unnamed.MilestoneTexts
import unnamed.ParcelableIdentity
import unnamed.ParentActivityHost
import unnamed.PhotoEditHost
import unnamed.PlatformContext
import unnamed.ParamFactory
import unnamed.UserSession
import unnamed.SnowplowManager
import unnamed.HtmlTextUtils
import unnamed.ValueHolder
import unnamed.WeekState
import unnamed.PhotoEditLambda
import unnamed.WeekStickerImageListener
import unnamed.formatStage

/**
 * The class implements the brush, emoji, sticker and text-editor listener interfaces so that those
 * sheets can hand their picks straight back to it.
 */
@TrackPageView("Edit Photo")
class PhotoEditActivity : ParentActivityHost(), BrushFragment.BrushChangeListener, EmojiFragment.EmojiListener,
    StickerFragment.StickerListener, PhotoEditHost, TextEditorDialogFragment.TextEditorListener {

    /**
     * Set in onCreate; reading it earlier throws, because it is lateinit.
     */
    lateinit var binding: ActivityBinding
    /**
     * Null until onCreate builds it; handlers use safe calls on it, so a pick made without an
     * editor does nothing.
     */
    var editorController: PhotoEditor? = null

    /**
     * These intent reads run on first access. For the source, save name and storage dir, that
     * first access is the null checks in onCreate.
     */
    private val sourceUri by lazy { readSourceUri(this) }
    private val saveName by lazy { readSaveName(this) }
    private val storageDir by lazy { readStorageDir(this) }
    private val screenTitle by lazy { readTitle(this) }
    private val isUploaded by lazy { readIsUploaded(this) }
    /**
     * Never null: a missing or unreadable "EXTRA.flow" falls back to a fixed WeekState, so code
     * that reads the flow needs no null case.
     */
    val flow: ParcelableIdentity by lazy { readFlowFromIntent(this) }

    /** The flow the editor was opened for (bumpie, memory, week ...), as the tool handlers ask for it. */
    fun currentFlow(): ParcelableIdentity = flow

    /** The photo editor over the editor view; it exists once onCreate has built it. */
    val photoEditor: PhotoEditor
        get() = requireNotNull(editorController)

    /** The image view of the week sticker last added to the photo. */
    var currentSticker: ImageView? = null

    /**
     * May be null; it is passed as-is to setResult when the save succeeds.
     */
    private val resultIntent by lazy { readAdditionalExtras(this) }

    /** Build a string of edit features, reported with the photo-added event */
    private val editFeatures = StringBuilder()

    /** Whether the tools drawer is expanded */
    @JvmField
    var toolsExpanded = false

    /**
     * Expanding runs the layout's transition to its end state. Collapsing sets progress straight
     * back to 0 instead of running a transition back.
     */
    override fun setToolsExpanded(isExpanded: Boolean) {
        toolsExpanded = isExpanded
        binding.content.apply {
            if (isExpanded) transitionToEnd() else progress = 0f
        }
    }

    /** The undo button: takes back the editor's last change (a stroke, text, sticker or filter). */
    private fun onUndo() {
        photoEditor.undo()
    }

    /** The redo button: puts back the change undo took back last. */
    private fun onRedo() {
        photoEditor.redo()
    }

    /** Adds to the list of edit features used, for the photo-added event */
    override fun addEditFeature(feature: String) {
        // Each call appends, with duplicates kept: Brush, then Filter, then Brush gives "Brush,
        // Filter, Brush", which is the string the event reports.
        editFeatures.run {
            if (isNotEmpty()) append(", ")
            append(feature)
        }
    }

    /**
     * Restored in onCreate and written in onSaveInstanceState, so a rotation does not send the
     * screen view a second time.
     */
    private var screenTracked = false

    private val lazyHolder by lazy(LazyThreadSafetyMode.NONE) {
        lazyOf(Unit)
    }

    /**
     * The editor's listener: a touch on the photo itself collapses the tools drawer, as a tap on the
     * editor view does; the added, removed and moved views need nothing from this screen.
     */
    private val editListener = object : OnPhotoEditorListener {
        // The callbacks for text edits, added views, removed views and view moves are deliberately
        // empty.
        override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {}
        override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {}
        override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {}
        override fun onStartViewChangeListener(viewType: ViewType) {}
        override fun onStopViewChangeListener(viewType: ViewType) {}
        // Only touches on the source image itself reach here. The click listener on the editor
        // view covers the same collapse.
        override fun onTouchSourceImage(event: MotionEvent) {
            setToolsExpanded(false)
        }
    }

    /** A tool of the tool bar was picked: brush and eraser draw, filter opens the filters, the rest open their sheet. */
    fun onToolSelected(tool: ToolType) {
        when (tool) {
            ToolType.Brush -> {
                addEditFeature("Brush")
                // Brush mode is switched on before the picker opens, so drawing works even if the
                // sheet is dismissed without a change.
                val editor = editorController
                editor?.setBrushDrawingMode(true)
                // The brush picker opens on the current colour and size (white and 25 without an editor).
                val brushFragment = BrushFragment()
                brushFragment.arguments = Bundle(2).apply {
                    putInt("ARGS.brush_color", editor?.brushColor ?: -1)
                    putFloat("ARGS.brush_size", editor?.brushSize ?: 25.0f)
                }
                brushFragment.show(supportFragmentManager, "BrushFragment")
            }
            ToolType.Eraser -> {
                addEditFeature("Eraser")
                // No sheet is opened: the eraser just switches the editor's drawing into erase
                // mode.
                editorController?.brushEraser()
            }
            // The filter itself is applied by onFilterSelected.
            ToolType.Filter -> setToolsExpanded(true)
            ToolType.Text -> {
                val fragmentManager = supportFragmentManager
                // Showing a dialog after the state is saved would throw. The tag lookup also stops
                // a quick double tap from stacking two text dialogs.
                if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved &&
                    fragmentManager.findFragmentByTag("TextEditorDialogFragment") == null
                ) {
                    TextEditorDialogFragment().apply {
                        arguments = Bundle(2).apply {
                            // A null text with colour -1 opens the dialog empty. onDone later
                            // receives whatever the user typed.
                            putString("ARGS.text", null)
                            putInt("ARGS.color", -1)
                        }
                    }.show(fragmentManager, "TextEditorDialogFragment")
                }
            }
            ToolType.Emojis -> EmojiFragment().show(supportFragmentManager, "EmojiFragment")
            ToolType.Stickers -> {
                // The sticker sheet offers the week stickers only in the bumpie flow.
                StickerFragment().apply {
                    // Only the WeekState flow passes true here.
                    arguments = Bundle(1).apply { putBoolean("ARG.is_bumpie_flow", flow is WeekState) }
                }.show(supportFragmentManager, "StickerFragment")
            }
        }
    }

    /** A filter of the filters list was picked: it is applied to the photo. */
    fun onFilterSelected(filter: PhotoFilter) {
        // "Filter" is recorded again on every pick, even when the same filter is picked twice.
        addEditFeature("Filter")
        editorController?.setFilterEffect(filter)
    }

    override fun onBrushChanged(size: Float, color: Int) {
        // Each change from the brush sheet builds a new shape from both values, replacing the
        // previous size and colour together.
        editorController?.setShape(ShapeBuilder().withShapeSize(size).withShapeColor(color))
    }

    /** The text sheet's done: its text is added to the photo in the picked colour. */
    override fun onDone(text: String?, color: Int) {
        // Null or empty text is dropped, so closing the dialog without typing adds nothing.
        if (!text.isNullOrEmpty()) editorController?.addText(text, color)
    }

    override fun onEmojiClick(emojiUnicode: String) {
        editorController?.addEmoji(emojiUnicode)
    }

    /** A sticker was picked: its image is loaded and added to the photo. */
    override fun onStickerClick(sticker: Sticker) {
        // The launch is tied to the activity's lifecycle, so a load still running when the screen
        // is destroyed is cancelled.
        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                // submit().get() blocks until the bitmap is ready, which is why it runs on IO. A
                // failure is logged and becomes null, so no image is added.
                runCatching { Glide.with(this@PhotoEditActivity).asBitmap().load(sticker.url).submit().get() }
                    .onFailure { Logger.error(TAG, it) { "Unable to load sticker: ${sticker.url}" } }
                    .getOrNull()
            }
            bitmap?.let { editorController?.addImage(it) }
        }
    }

    /**
     * Writes the edited photo to [saveFileName] (the app's copy) and puts it in the gallery under
     * [storageDirName]; false when the editor cannot write it, the storage permission is missing
     * (before API 33) or the copy fails.
     */
    private suspend fun onAddPhotoEditor(saveFileName: String, storageDirName: String, flow: ParcelableIdentity): Boolean {
        Logger.debug(TAG, null) { "Saving ${flow.getLabel()} photo" }
        // With no editor there is nothing to save, and the save reports failure.
        val editor = editorController ?: return false
        // The caller runs this method on IO, but the editor's save works with views, so the call
        // is switched back to the main thread.
        val result = withContext(Dispatchers.Main) { editor.saveAsFile(saveFileName, SaveSettings.Builder().build()) }
        if (result !is SaveFileResult.Success) {
            Logger.error(TAG, null) { "Unable to save image: $result" }
            return false
        }
        return try {
            // From API 33 the legacy write permission is not checked. Below that, the copy runs
            // only when the check returns 0, which is PERMISSION_GRANTED.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
            ) {
                // Any exception thrown here is caught below and turns into false.
                MediaStoreUtils.saveImageIntoMediaStore(application, saveFileName, storageDirName)
                true
            } else {
                Logger.debug(TAG, null) { "Storage permission is not granted" }
                false
            }
        } catch (e: Throwable) {
            Logger.error(TAG, e) { "Unable to save image" }
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back collapses the tools drawer first (PhotoEditLambda kind 0).
        onBackPressedDispatcher.addCallback(this) { PhotoEditLambda(this@PhotoEditActivity, 0).invoke() }
        // Only the tracking flag is restored; the edits themselves are not saved in the bundle.
        savedInstanceState?.run {
            screenTracked = getBoolean(KEY_IS_SCREEN_TRACKED)
        }

        //If source (required) is missing, just finish
        if (sourceUri == null) {
            finish()
        }

        //If save name (required) is missing, just finish
        if (saveName == null) {
            finish()
        }

        //If storage dir (required) is missing, just finish
        if (storageDir == null) {
            finish()
        }

        EdgeToEdgeHelper.setUp(this) {
            resources.getBoolean(R.bool.is_light_mode)
        }

        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listener returns the insets unchanged, so the views below receive them as given.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets
        }

        setSupportActionBar(binding.toolbar)
        // The toolbar's title is cleared, and a non-empty page title is shown in textView instead.
        supportActionBar?.title = null
        screenTitle?.let {
            if (it.isNotEmpty()) {
                // The title is parsed as HTML; a null or empty title leaves textView as the layout
                // set it.
                binding.textView.text = HtmlTextUtils.fromHtml(it) { }
            }
        }

        binding.undoAction.setOnClickListener {
            onUndo()
        }

        binding.redoAction.setOnClickListener {
            onRedo()
        }

        // A tap anywhere on the editor view collapses the tools drawer.
        binding.editor.setOnClickListener {
            setToolsExpanded(false)
        }

        binding.tools.let {
            val horizontalLayoutManager = LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false
            )
            it.layoutManager = horizontalLayoutManager
            // The tool list passes the picked ToolType to onToolSelected.
            it.adapter = EditorItemAdapter(this@PhotoEditActivity, this@PhotoEditActivity::onToolSelected)
        }

        binding.filters.let {
            val horizontalLayoutManager = LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false
            )
            it.layoutManager = horizontalLayoutManager
            // The filter list uses the same adapter class, called back through onFilterSelected.
            it.adapter = EditorItemAdapter(this@PhotoEditActivity, this@PhotoEditActivity::onFilterSelected, 0)
        }
        // From here on editorController is non-null and the photoEditor getter stops throwing. The
        // listener makes touches on the photo collapse the drawer.
        editorController = PhotoEditor.Builder(this, binding.editor).build().also {
            it.setOnPhotoEditorListener(editListener)
        }

        // track pageview after flows are defined
        val screen = when (flow) {
            is WeekState -> "Bumpie"
            is Memory, is MilestoneState -> "Memories"
        }
        LocalyticsTracker.tagScreenViewed(screen, screen, "Tools")

        // The loading view is made visible before the image load starts; this class itself never
        // hides it.
        binding.loading.visibility = View.VISIBLE

        // The image is fitted into the editor's source view, with WeekStickerImageListener given
        // this activity as the load listener.
        Glide.with(this)
            .load(sourceUri)
            .fitCenter()
            .listener(WeekStickerImageListener(this))
            .into(binding.editor.source)

        // Set the default brush only on a fresh start
        if (savedInstanceState == null) {
            // After recreation this is skipped, so the default brush does not replace whatever
            // brush the editor already holds.
            editorController?.setShape(
                ShapeBuilder()
                    .withShapeSize(25f)
                    .withShapeColor(Color.WHITE)
            )
        }

        val editorView = binding.editor
        Logger.debug("ClarityManager", null) { "Masking view: $editorView" }
        // Masks the editor view in Clarity's session recordings, so the user's photo is not
        // captured there.
        Clarity.maskView(editorView)
    }

    // region Options menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_option_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                Logger.debug(TAG, null) { "Save selected: $saveName" }
                // Save does nothing when there is no save name or no editor; the item still counts
                // as handled.
                saveName?.let { name ->
                    editorController?.let {
                        lifecycleScope.launch {
                            // savePhoto suspends across the disk work, so it runs in the lifecycle
                            // scope rather than blocking the menu callback.
                            savePhoto(name)
                        }
                    }
                }
                return true
            }
            android.R.id.home -> {
                // Up closes the screen with no result set, so the caller sees a cancel.
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
    // endregion

    private suspend fun savePhoto(saveFileName: String) {
        Logger.debug(TAG, null) { "Saving photo: $saveFileName" }
        Logger.debug(TAG, null) { "Storage dir: $storageDir" }
        // Each early return leaves the screen open without any message to the user.
        if (saveFileName.isEmpty()) {
            return
        }

        val storageDirName = storageDir
        if (storageDirName.isNullOrEmpty()) {
            return
        }

        // Nothing is saved unless external storage reports MEDIA_MOUNTED.
        if ((Environment.MEDIA_MOUNTED != Environment.getExternalStorageState())) {
            return
        }

        // The stage name comes from the week for WeekState, from weekOrMonth for Memory, and from
        // the milestone's title text for MilestoneState.
        val stageName = when (val currentFlow = flow) {
            is WeekState -> currentFlow.week.formatStage("Week")
            is Memory -> currentFlow.weekOrMonth.formatStage("Baby Month")
            is MilestoneState -> MilestoneTexts.title(currentFlow.milestone, this)
        }
        val typeName = when (flow) {
            is WeekState -> "Bumpie"
            is Memory, is MilestoneState -> "Memories"
        }
        // isUploaded is true when "EXTRA.image_from_gallery" was set, and false when the extra is
        // missing.
        val sourceName = if (isUploaded) {
            "Uploaded"
        } else {
            "Captured"
        }

        // The event is sent before the save is tried, so it is reported even when the save then
        // fails.
        LocalyticsTracker.tagEvent(
            "Photo added", mapOf(
                "Stage" to stageName, "Type" to typeName,
                "Add method" to sourceName, "Edit features used" to editFeatures.toString(),
            )
        )

        // Runs the save on IO; inside it, the editor's own save switches back to Main.
        val saved = withContext(Dispatchers.IO) {
            onAddPhotoEditor(saveFileName, storageDirName, flow)
        }
        // On failure the activity stays open, so the user can tap save again.
        if (saved) {
            Logger.debug(TAG, null) { "Photo saved" }
            // The extras intent from "EXTRA.additional_extras" goes back to the caller as the
            // result data.
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /** The Edit Photo page is tracked once */
    override fun onResume() {
        super.onResume()
        if (!screenTracked) {
            // The event name follows the same split as the analytics screen name: the bumpie event
            // for WeekState and the memories event for the other two.
            val eventName = when (flow) {
                is WeekState -> "bumpie_photo_edit"
                is Memory, is MilestoneState -> "memories_photo_edit"
            }
            SnowplowManager.trackScreenView(
                this,
                eventName,
                "tools",
                null,
                listOf(
                    ParamFactory.buildUserContext(UserSession.currentUser()),
                    PlatformContext(
                        this,
                        "tools",
                        when (flow) {
                            is WeekState -> "bumpie"
                            is Memory, is MilestoneState -> "memories"
                        },
                        flow.getLabel().orEmpty(),
                        eventName,
                        "",
                        "",
                        "",
                        "",
                        resources.getBoolean(R.bool.is_light_mode)
                    )
                )
            )
            // Set only after the call, so one screen view is sent per activity, counting
            // recreations through the saved flag.
            screenTracked = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps the flag across recreation; onCreate reads it back.
        outState.putBoolean(KEY_IS_SCREEN_TRACKED, screenTracked)
    }

    companion object {

        private const val TAG = "PhotoEditActivity"

        private const val KEY_IS_SCREEN_TRACKED = "KEY_IS_SCREEN_TRACKED"

        /**
         * Returns null when there is no intent, no extras or no "EXTRA.source". A read that throws
         * is logged and also gives null.
         */
        private fun readSourceUri(activity: PhotoEditActivity): Uri? {
            val intent = activity.intent ?: return null
            var source: Uri? = null
            intent.extras?.let { extras ->
                try {
                    // From API 33 the typed getParcelable is used; older versions use the untyped
                    // call.
                    source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable("EXTRA.source", Uri::class.java)
                    } else {
                        extras.getParcelable<Uri>("EXTRA.source")
                    }
                } catch (e: Throwable) {
                    Logger.error("BundleUtils", e) { "Unable to read parcelable extra" }
                }
            }
            return source
        }

        /** The internal file the edited photo is written to ("EXTRA.dst_internal"). */
        private fun readSaveName(activity: PhotoEditActivity): String? =
            activity.intent?.extras?.getString("EXTRA.dst_internal")

        /** The external Pictures path the photo is also saved under ("EXTRA.dst_external"). */
        private fun readStorageDir(activity: PhotoEditActivity): String? =
            activity.intent?.extras?.getString("EXTRA.dst_external")

        /** The page title, set only for bumpies ("EXTRA.page_title"). */
        private fun readTitle(activity: PhotoEditActivity): String? =
            activity.intent?.extras?.getString("EXTRA.page_title")

        /** Whether the photo came from the gallery rather than the camera ("EXTRA.image_from_gallery"). */
        private fun readIsUploaded(activity: PhotoEditActivity): Boolean =
            activity.intent?.extras?.getBoolean("EXTRA.image_from_gallery") ?: false

        /**
         * Reads "EXTRA.additional_extras" the same way as the source URI, with the same null
         * results on a missing extra or a read that throws.
         */
        private fun readAdditionalExtras(activity: PhotoEditActivity): Intent? {
            val intent = activity.intent ?: return null
            var additionalExtras: Intent? = null
            intent.extras?.let { extras ->
                try {
                    additionalExtras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable("EXTRA.additional_extras", Intent::class.java)
                    } else {
                        extras.getParcelable<Intent>("EXTRA.additional_extras")
                    }
                } catch (e: Throwable) {
                    Logger.error("BundleUtils", e) { "Unable to read parcelable extra" }
                }
            }
            return additionalExtras
        }

        private fun readFlowFromIntent(activity: PhotoEditActivity): ParcelableIdentity {
            var flow: ParcelableIdentity? = null
            activity.intent?.extras?.let { extras ->
                try {
                    flow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable("EXTRA.flow", ParcelableIdentity::class.java)
                    } else {
                        extras.getParcelable<ParcelableIdentity>("EXTRA.flow")
                    }
                } catch (e: Throwable) {
                    Logger.error("BundleUtils", e) { "Unable to read parcelable extra" }
                }
            }
            // A missing or unreadable flow gives a fixed WeekState, so the screen always opens in
            // the WeekState flow in that case.
            return flow ?: WeekState(2, "preg")
        }
    }
}
