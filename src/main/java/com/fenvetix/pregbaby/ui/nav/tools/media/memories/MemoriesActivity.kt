/*
 * Shows memory photos for the loaded member in a three-column grid, lets the user add one through
 * an image picker and an editor screen, and reports the screen to analytics. onCreate pulls
 * dependencies from the app component, builds the view binding by hand, restores the chosen
 * milestone and attaches a BabyViewModel. The grid, the take-photo button and the sync bar are
 * then driven by the AppCalendarTabCallbacks methods onEmptyState, onEmptyFeatureResult,
 * onFeatureResult and onError. Adding a memory runs in order: a milestone is stored in
 * selectedMilestone, the picker hands a uri to handleUri, the editor is launched with request code
 * 1, and handleActivityResult saves the returned memory and opens the share screen.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.memories

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import unnamed.BabyProfileUtils
import unnamed.Analytics2
import unnamed.PlatformContext
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.AppCalendarTabCallbacks
import unnamed.AppComponentHolder
import unnamed.AppFeatureFlags
import unnamed.AppUtils5
import unnamed.BabyChildHolder
import unnamed.BabyViewModel
import unnamed.BaseActivity
import unnamed.ChildWrapper
import unnamed.ClickDispatcher2
import unnamed.ComplianceHelper
import unnamed.SyncStatus
import unnamed.AppRepository
import unnamed.CoroutineLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import unnamed.ContextObservableValue
import unnamed.ImagePickerFragment
import unnamed.DeepLinkListener2
import unnamed.ErrorReporter
import unnamed.ActionDispatcher
import unnamed.GridSpanLookup
import unnamed.ImageSource
import androidx.core.view.ViewCompat
import unnamed.ActivityInsetsListener
import unnamed.IntentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ItemPlaceholder
import com.fenvetix.analytics.TrackPageView
import unnamed.LegacyInsetsController
import unnamed.LocalyticsTracker
import unnamed.MediaNavigationHelper
import unnamed.LogMessage
import unnamed.LogMessages
import unnamed.Logger2
import unnamed.Logger5
import unnamed.attach
import unnamed.MediaSource2
import unnamed.MemoriesAdapter
import unnamed.MemoriesData
import unnamed.MemoriesViewModelFactory
import unnamed.Memory2
import unnamed.Milestone
import unnamed.ObserverFunctionAdapter
import unnamed.ParamFactory
import unnamed.PreconceptionWrapper
import unnamed.AppPreferences
import unnamed.PregnancyChildHolder
import unnamed.ProfileRepository
import unnamed.Repository2
import unnamed.SnowplowManager
import unnamed.StringFormatter
import com.fenvetix.abtests.BcRemoteConfig
import unnamed.ViewCompatInsets
import unnamed.KeyboardController
import unnamed.ViewBindingUtils
import unnamed.ViewModelScopes

@TrackPageView("Memories | Gallery")
class MemoriesActivity : BaseActivity(), DeepLinkListener2, AppCalendarTabCallbacks<MemoriesData> {
    val imagePicker = ImagePickerFragment.attach(this)
    lateinit var binding: MemoriesBinding
    /**
     * Null until onCreate creates it, so every use goes through a safe call.
     */
    private var adapter: MemoriesAdapter? = null
    private lateinit var vmFactory: MemoriesViewModelFactory
    private var viewModel: BabyViewModel? = null
    /**
     * Set on each onResume and read by trackScreen; it stays null when no view model exists.
     */
    private var sessionId: String? = null

    /**
     * The milestone a new memory is filed under; handleUri builds nothing while it is null, and it
     * is saved in and restored from the instance state bundle.
     */
    var selectedMilestone: Milestone? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewCompatInsets.install(this)
        super.onCreate(savedInstanceState)
        val component = AppComponentHolder.appComponent
        endpoints = component.providerJ.get() as Analytics2
        userConsentStatusViewModelFactory = component.createViewModelFactory()
        trackingHelper = component.providerV.get() as AppRepository
        this.app = component.applicationHolder.value as PregBabyApplication
        prefs = component.providerC.get() as AppPreferences
        debugPrefs = component.providerD.get() as AppFeatureFlags
        remoteConfig = component.providerE.get() as BcRemoteConfig
        vmFactory = MemoriesViewModelFactory(
            component.applicationHolder.value as PregBabyApplication,
            component.providerP.get() as ProfileRepository,
            component.repositoryProvider.get() as Repository2,
            0
        )

        val layout = layoutInflater.inflate(R.layout.activity_memories, null, false)
        // Declared as returning Nothing, so each check below either yields a non-null view or
        // leaves onCreate by failing; appBar and footer are only checked for presence and are not
        // kept in the binding.
        fun missingView(id: Int): Nothing = ErrorReporter.fail("Missing required view with ID: " + layout.resources.getResourceName(id))
        if (ViewBindingUtils.findChildViewById(layout, R.id.appBar) as AppBarLayout? == null) return missingView(R.id.appBar)
        val compliance = ViewBindingUtils.findChildViewById(layout, R.id.compliance) as MaterialTextView? ?: return missingView(R.id.compliance)
        if (ViewBindingUtils.findChildViewById(layout, R.id.footer) as LinearLayout? == null) return missingView(R.id.footer)
        val header = ViewBindingUtils.findChildViewById(layout, R.id.header) as FrameLayout? ?: return missingView(R.id.header)
        val recycler = ViewBindingUtils.findChildViewById(layout, R.id.recycler) as RecyclerView? ?: return missingView(R.id.recycler)
        val syncProgress = ViewBindingUtils.findChildViewById(layout, R.id.syncProgress) as LinearProgressIndicator? ?: return missingView(R.id.syncProgress)
        val takePhoto = ViewBindingUtils.findChildViewById(layout, R.id.takePhoto) as MaterialButton? ?: return missingView(R.id.takePhoto)
        val toolbar = ViewBindingUtils.findChildViewById(layout, R.id.toolbar) as Toolbar? ?: return missingView(R.id.toolbar)
        binding = MemoriesBinding(layout as CoordinatorLayout, compliance, header, recycler, syncProgress, takePhoto, toolbar)
        setContentView(layout)

        // Light or dark system bar appearance, following the theme
        val keyboardController = KeyboardController(binding.rootLayout)
        // Picks the insets controller by API level: 35 and up, 30 to 34, and a legacy one below
        // 30.
        val sdk = Build.VERSION.SDK_INT
        (if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) Api35InsetsController(window, keyboardController)
        else if (sdk >= Build.VERSION_CODES.R) Api30InsetsController(window, keyboardController)
        else LegacyInsetsController(window, keyboardController))
            .setAppearanceLight(resources.getBoolean(R.bool.is_light_mode))

        // Window insets are handled on the root view
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, ActivityInsetsListener(this, 18))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(null)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        binding.takePhoto.setOnClickListener(ClickDispatcher2(this, 25))
        binding.compliance.movementMethod = LinkMovementMethod.getInstance()
        binding.compliance.text = ComplianceHelper.buildComplianceText(this, null)

        val layoutManager = GridLayoutManager(this, 3)
        // The lookup gets a lambda instead of the adapter because the adapter field is still null
        // here and is only assigned two lines later; each lookup reads the current field.
        layoutManager.spanSizeLookup = GridSpanLookup({ adapter }, 3)
        binding.recycler.layoutManager = layoutManager
        adapter = MemoriesAdapter(this, this, ActionDispatcher(
            1, this, MemoriesActivity::class.java, "onMemoryClick", "onMemoryClick(Lcom/fenvetix/database/tools/mediafile/model/MediaFile\$Memory;)V", 0, 13))
        binding.recycler.adapter = adapter

        // On a fresh start there is no milestone; on recreation the typed getParcelable is used
        // from API 33 and the untyped one before, and any failure while reading is logged and
        // gives null instead of stopping creation.
        selectedMilestone = if (savedInstanceState != null) {
            val parcelable: Parcelable? = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getParcelable("KEY.selected_milestone", Milestone::class.java)
                } else {
                    savedInstanceState.getParcelable<Parcelable>("KEY.selected_milestone")
                }
            } catch (e: Throwable) {
                Logger2.error("BundleUtils", e, LogMessages.bundleReadFailed)
                null
            }
            parcelable as Milestone?
        } else {
            null
        }

        val provider = ViewModelProvider(viewModelStore, vmFactory, defaultViewModelCreationExtras)
        val modelClass = BabyViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Uses the same key that ViewModelProvider uses by default, so a recreated activity gets
        // back the instance kept in its viewModelStore.
        val model = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, modelClass.java)
        viewModel = model
        model.attach(this, this, "Memories")

        // Mirror the connectivity state, passing on only changes (the library's distinctUntilChanged):
        // back online with a loaded member, the memories are synced, as BumpiesActivity does for
        // bumpies.
        val observer: (Any?) -> Any? = { isOnline ->
            val member = viewModel?.job
            if (isOnline as Boolean && member != null) {
                // KEEP is the WorkManager policy that leaves an already queued unique sync in
                // place instead of replacing it.
                MediaNavigationHelper.enqueueMemorySync(this, member.globalId, null, androidx.work.ExistingWorkPolicy.KEEP)
            }
            Unit
        }
        // Observed with the activity as lifecycle owner, so the callback only runs while the
        // activity is at least started and is removed when it is destroyed.
        ContextObservableValue(this@MemoriesActivity).distinctUntilChanged().observe(this, ObserverFunctionAdapter(4, observer))
    }

    override fun onResume() {
        // A new session id on every resume, also handed to the view model
        val model = viewModel
        val id: String?
        if (model != null) {
            id = StringFormatter.randomId()
            val state = model.trigger
            // Compare-and-set loop: if another thread changes the value between the read and the
            // set, the set fails and the new id is tried again against the fresh value.
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, id)) break
            }
        } else {
            id = null
        }
        sessionId = id
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null milestone is stored as null, which the restore in onCreate reads back as no
        // selection.
        outState.putParcelable("KEY.selected_milestone", selectedMilestone)
    }

    override fun onEmptyState() {
        // With no data the grid is cleared and the button disabled, since no current milestone is
        // tagged on it to file a photo under.
        adapter?.submitSource(null, null)
        binding.takePhoto.isEnabled = false
        binding.syncProgress.visibility = View.GONE
    }

    override fun onEmptyFeatureResult() {
        // Material (1.4) switches the bar to indeterminate mode only while it is not shown.
        binding.syncProgress.visibility = View.GONE
        binding.syncProgress.isIndeterminate = true
        binding.syncProgress.visibility = View.VISIBLE
    }

    override fun onFeatureResult(result: MemoriesData, isUpdate: Boolean) {
        if (result.memories.isEmpty()) {
            // An empty memory list shows a single placeholder item instead of a blank grid.
            adapter?.submitInput(ItemPlaceholder())
        } else {
            adapter?.submitSource(result, null)
        }
        // The tag carries the current milestone, which the picker request below reads back from
        // the button.
        binding.takePhoto.tag = result.currentMilestone
        binding.takePhoto.isEnabled = true

        val progress = result.syncProgressState
        when {
            // No sync state hides the bar entirely.
            progress == null -> binding.syncProgress.visibility = View.GONE
            else -> {
                val current = progress.progress
                val total = progress.max
                when {
                    // If either count is missing, the bar stays indeterminate. For example,
                    // current 3 and total 10 shows the bar at 3 of 10. Material (1.4) switches the
                    // bar to indeterminate mode only while it is not shown, so a shown bar is hidden
                    // first and shown again below.
                    current == null || total == null -> {
                        binding.syncProgress.visibility = View.GONE
                        binding.syncProgress.isIndeterminate = true
                    }
                    else -> {
                        binding.syncProgress.isIndeterminate = false
                        // The max is set before the progress because a progress bar clamps
                        // progress to its current max: with an old max of 10, a progress of 15
                        // would be cut to 10 if set first.
                        binding.syncProgress.max = total
                        binding.syncProgress.progress = current
                    }
                }
                binding.syncProgress.visibility = View.VISIBLE
            }
        }

        // The picker only starts automatically when the launching intent carries
        // EXTRA.imagePickerSource with the exact name of a MediaSource2 entry; a missing
        // milestone, missing extra or unknown name returns here and leaves the extra in place.
        val milestone = binding.takePhoto.tag as? Milestone ?: return
        val imagePickerSourceName = intent?.getStringExtra("EXTRA.imagePickerSource") ?: return
        val source = (MediaSource2.entries.firstOrNull { it.name == imagePickerSourceName }) ?: return
        // The extra is removed so that later results, such as updates, do not open the picker
        // again.
        intent?.removeExtra("EXTRA.imagePickerSource")

        // Opened with a requested picker source: remember the milestone and start the picker,
        // the picked image then arrives in handleUri()
        selectedMilestone = milestone
        imagePicker.value.start(source)
    }

    override fun handleUri(uri: Uri, source: ImageSource, analytics: Bundle?) {
        Logger2.debug("Memories", null) { "handleUri: $uri" }
        // Without a loaded member there is no owner for the memory, so the picked image is
        // dropped.
        val member = viewModel?.job ?: return
        // The memory is built only when both a milestone was chosen and the member has an active
        // child; either one missing ends the method.
        val memory = selectedMilestone?.let { milestone ->
            BabyProfileUtils.getActiveChild(member)?.let { child ->
                val id = StringFormatter.randomId()
                // The random id also names the local file: an id of abc gives memory_abc.jpg;
                // created and updated times are both now and the status starts as New.
                Memory2(0L, id, member.globalId, child.childId, "", StringFormatter.concat("memory_", id, ".jpg"), false, null, 0, System.currentTimeMillis(
                ), System.currentTimeMillis(), SyncStatus.New, milestone
                )
            }
        } ?: return
        // The stage name comes from the app mode; a missing mode is treated as pregnancy.
        val stageName = when (AppUtils5.getAppState()?.mode) {
            null, is PregnancyChildHolder -> "preg"
            is PreconceptionWrapper -> "ttc"
            is ChildWrapper -> "preg"
            is BabyChildHolder -> "baby"
            else -> throw NoWhenBranchMatchedException()
        }
        val intent = IntentUtils.memoryEditorIntent(this, memory, uri, source, stageName) ?: return
        // Request code 1 is the one handleActivityResult accepts.
        pendingRequest.launch(intent, 1)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, or a cancelled editor, are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val result = IntentUtils.memoryFromResult(data) ?: run {
                Logger2.warn("Memories", LogMessage(13))
                return
            }
            viewModel?.let { model ->
                ViewModelScopes.scopeOf(model).launch(Dispatchers.IO) { model.settings.dao.upsert(listOf(result)) }
            }
            // The share screen is opened right away without waiting for the save, using only the
            // milestone and local image name from the result.
            val intent = Intent(this, MemoryShareActivity::class.java)
            intent.putExtra("EXTRA.milestone", result.milestone)
            intent.putExtra("EXTRA.local_image_name", result.localImageName)
            startActivity(intent)
        }
    }

    override fun onError(message: String, error: Throwable?) {
        // The error message is not shown; only the sync bar is hidden.
        binding.syncProgress.visibility = View.GONE
    }

    override fun trackScreen() {
        val sessionId = sessionId
        val appStateParams = ParamFactory.buildUserContext(AppUtils5.getAppState())
        // The user type, as the other tools screens pass it to PlatformContext.
        val screenViewParams = ParamFactory.currentUserType()
        val solidBackground = resources.getBoolean(R.bool.is_light_mode)
        // The session id from the last onResume ties this screen view to that session.
        SnowplowManager.trackScreenView(this, "memories_gallery", "tools", sessionId, listOf(appStateParams, PlatformContext(this, "tools", "memories", screenViewParams, "bumpie_gallery", "", "", "", "", solidBackground
        ))
        )
        // The screen view is also reported to the second tracker under its own names.
        LocalyticsTracker.tagScreenViewed("Memories gallery", "Memories", "Tools")
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
