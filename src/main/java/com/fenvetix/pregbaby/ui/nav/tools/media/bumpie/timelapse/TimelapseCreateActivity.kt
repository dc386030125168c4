/*
 * Screen that sets a bumpie video's title and two toggles, previews the chosen bumpies and starts
 * building the video. onCreate reads the intent extras and closes at once if the path is empty or
 * the id is -1. Otherwise it asks ApplicationViewModel to initialize and passes this activity to
 * observe as its LoadStateView. render keeps the bumpies whose uuid is in allowedExtensions as
 * selectedMedia and previews the first one. The makeVideo button saves the choices as the next
 * prefill and hands them with selectedMedia to startTransform; handleEvent then shows progress
 * and, on ChildCreated2, opens TimelapsePreviewActivity with the result uri.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.microsoft.clarity.Clarity
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.ActivityTimelapseCreateBinding
import unnamed.AppInjector
import unnamed.ApplicationViewModel
import unnamed.LoadStateView
import unnamed.observe
import unnamed.BaseActivity
import unnamed.Bumpie2
import unnamed.ChildCreated2
import unnamed.ChildCreatedEvent
import unnamed.InitialState
import com.fenvetix.analytics.TrackPageView
import unnamed.Logger
import unnamed.UserSession
import unnamed.ParamFactory
import unnamed.PlatformContext
import unnamed.SnowplowManager
import unnamed.TimelapseData
import unnamed.ConsentValues
import unnamed.UserPreferences
import unnamed.ViewModelFactoryImpl
import com.fenvetix.pregbaby.util.exhaustive
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import unnamed.LocalyticsTracker

@TrackPageView("Bumpie | Create Video")
class TimelapseCreateActivity : BaseActivity(), LoadStateView<TimelapseData, ChildCreatedEvent> {

    /**
     * Assigned first in onCreate; every callback below reads views through it.
     */
    lateinit var binding: ActivityTimelapseCreateBinding

    /**
     * Filled by AppInjector in onCreate, which must run before viewModel() uses it.
     */
    @Inject
    lateinit var vmFactory: ViewModelFactoryImpl
    lateinit var viewModel: ApplicationViewModel
    /**
     * Stays empty until render runs, so an earlier makeVideo click passes an empty list.
     */
    var selectedMedia: List<Bumpie2> = emptyList()

    val sourcePath: String? by lazy { intent.getStringExtra(SOURCE_PATH) }
    /**
     * A missing extra gives -1L, which onCreate treats as invalid and closes the screen.
     */
    val timelapseId: Long by lazy { intent.getLongExtra(TIMELAPSE_ID, -1L) }
    /**
     * A missing extra gives an empty array.
     */
    private val allowedExtensions: Array<String> by lazy {
        intent.getStringArrayExtra(ALLOWED_EXTS) ?: emptyArray()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInjector.appComponent.inject(this)
        binding = ActivityTimelapseCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // hide the screen content from session recordings
        val root = binding.root
        Logger.d("ClarityManager", null) { "maskView: $root" }
        Clarity.maskView(root)
        // The app bar takes the top system-bar inset and the root takes the bottom one; the insets
        // are returned, not consumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBar.updatePadding(top = bars.top)
            binding.root.updatePadding(bottom = bars.bottom)
            insets
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = null

        // Half-transparent black drawn over the preview image, so it shows dimmed.
        binding.preview_image.setColorFilter(Color.argb(128, 0, 0, 0))
        binding.videoTitle.run {
            // The cursor stays hidden until the text changes; after that each change shows it only
            // while the field has focus.
            isCursorVisible = false
            addTextChangedListener { isCursorVisible = isFocused }
        }
        // Only on a fresh start, so titles and toggles restored after recreation are not
        // overwritten by the saved config.
        if (savedInstanceState == null) {
            // Prefill the title and toggles from the saved timelapse config.
            val userConfig = (prefs as ConsentValues).bumpieTimelapseConfig.value()
            binding.videoTitle.setText(userConfig.title)
            // A null saved value leaves the toggle off.
            binding.addSong.isChecked = userConfig.addAudio ?: false
            binding.addDescriptions.isChecked = userConfig.addCaptions ?: false
        }

        binding.makeVideo.setOnClickListener {
            // Null text becomes an empty title, and "  My bump  " becomes "My bump".
            val title = binding.videoTitle.text?.toString()?.trim().orEmpty()
            // The choices are kept as the next video's prefill.
            (prefs as ConsentValues).bumpieTimelapseConfig.set(
                UserPreferences(title, binding.addSong.isChecked, binding.addDescriptions.isChecked)
            )
            viewModel.startTransform(
                selectedMedia,
                binding.addSong.isChecked,
                binding.addDescriptions.isChecked,
                title
            )
        }

        val path = sourcePath
        val id = timelapseId
        // A null or empty path, or an id of -1, closes the screen before a view model is created
        // or observed.
        if (path.isNullOrEmpty() || id == -1L) {
            finish()
            return
        }

        viewModel = viewModel()
        // Kick this off in the viewModel scope.
        viewModel.viewModelScope.launch {
            viewModel.initialize(path, id)
        }
        viewModel.observe(this, this, TIMELAPSE_CREATE)
    }

    /**
     * ViewModelProvider gives back the same instance for this activity across recreation;
     * vmFactory builds it only the first time.
     */
    private fun viewModel() =
        ViewModelProvider(this, vmFactory)[ApplicationViewModel::class.java]

    override fun handleEvent(event: ChildCreatedEvent): Boolean =
        when (event) {
            is ChildCreated2 -> {
                Logger.d(TIMELAPSE_CREATE, null) { "Completed! $event" }
                // Each element's toString is joined with commas, so elements a, b, c become
                // "a,b,c".
                val bumpies = event.bumpies.joinToString(",") {
                    it.toString()
                }
                LocalyticsTracker.tagEvent(
                    "Slideshow created", mapOf(
                        "Number of weeks included" to bumpies,
                        "videoType" to "Bumpie"
                    )
                )

                startActivity(
                    Intent(
                        this,
                        TimelapsePreviewActivity::class.java
                    )
                        .putExtra(EXTRAS_TIMELAPSE_URI, event.uri)
                )
                // Closing after the preview starts means Back from the preview does not return
                // here.
                finish()
                true
            }

            is InitialState -> {
                // A message means the transform is running.
                val isBusy = event.message != null

                // clear any previous states
                binding.loadingProgress.isVisible = false
                binding.makeVideo.run {
                    isVisible = !isBusy
                    isEnabled = !isBusy
                }
                binding.videoTitle.run {
                    // While busy, the title stays visible only if it has text, and it cannot be
                    // edited.
                    isVisible = !isBusy || !text.isNullOrEmpty()
                    isEnabled = !isBusy
                }
                binding.addSong.isVisible = !isBusy
                binding.addDescriptions.isVisible = !isBusy
                binding.progress.run {
                    isVisible = isBusy
                    // With no message the bar falls back to 0 of 100; a message with progress 30
                    // and progressMax 60 fills half of it.
                    max = event.message?.progressMax ?: 100
                    progress = event.message?.progress ?: 0
                }
                binding.progressText.run {
                    isVisible = isBusy
                }
                true
            }

            else -> {
                event.exhaustive
                // Any other event is reported as not handled.
                false
            }
        }

    override fun showLoading() {
        binding.loadingProgress.isVisible = true
    }

    /**
     * Shows the message as a long snackbar on the root view and returns true.
     */
    override fun showError(message: String, cause: Throwable?): Boolean {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
        return true
    }

    /**
     * Hides the button and all spinners and shows the toggles; the button reappears only when an
     * InitialState event with no message arrives.
     */
    override fun resetLoadingState() {
        binding.run {
            makeVideo.run {
                isGone = true
                isEnabled = false
            }
            loadingProgress.isGone = true
            progress.isGone = true
            progressText.isGone = true
            addSong.isVisible = true
            addDescriptions.isVisible = true
        }
    }

    override fun render(state: TimelapseData, isComplete: Boolean) {
        state.bumpies.run {
            // With no bumpies in the state there is nothing to build, so the screen closes.
            if (isEmpty()) {
                finish()
            } else {
                // Only the bumpies whose id (uuid) the picker selected are kept. If that extra is
                // missing it is an empty array, so nothing matches. The kept list is what
                // makeVideo passes to startTransform.
                val list = filter { selected ->
                    selected.uuid in allowedExtensions
                }
                // Replaced on each render, so a click always uses the latest state.
                selectedMedia = list
                // just load the 1st item in the list as a preview
                list.firstOrNull()?.run {
                    // Loads the file named localImageName from the app's private files directory,
                    // crops it to fill the preview, and ties the request to this activity.
                    Glide.with(this@TimelapseCreateActivity)
                        .load(getFileStreamPath(localImageName))
                        .transform(CenterCrop())
                        .into(binding.preview_image)
                }
            }
        }
    }

    /**
     * Sends a screen view to the Snowplow and Localytics trackers, with the user context and a
     * PlatformContext that carries the user type and the is_light_mode flag.
     */
    override fun resetTheme() {
        val baseParams = ParamFactory.buildUserContext(UserSession.currentUser())
        val userType = ParamFactory.currentUserType()
        val darkModeRestriction = resources.getBoolean(R.bool.is_light_mode)
        SnowplowManager.trackScreenView(
            this,
            "bumpie_create_slideshow",
            "tools",
            null,
            listOf(
                baseParams,
                PlatformContext(
                    this,
                    "tools",
                    "bumpie",
                    userType,
                    "bumpie_create_slideshow",
                    "",
                    "",
                    "",
                    "",
                    darkModeRestriction
                )
            )
        )
        LocalyticsTracker.tagScreenViewed("Bumpie create video", "Bumpie", "Tools")
    }

    /**
     * Shows the spinner and closes the screen.
     */
    override fun onLoadFailed(message: String, error: Throwable?) {
        binding.loadingProgress.isVisible = true
        finish()
    }

    companion object {

        private const val CLASS_NAME: String = "TimelapseCreateActivity"
        /**
         * The extra keys the bumpie picker (PickerViewModel.createTimelapse) puts and
         * IntentExtraReader reads: the user id, the child id and the selected bumpies' ids.
         */
        private const val SOURCE_PATH = "EXTRA.user_id"
        private const val TIMELAPSE_ID = "EXTRA.child_id"
        private const val ALLOWED_EXTS = "EXTRA.selected_bumpies_id"
        /**
         * Used both as the log tag and as the tag passed to observe.
         */
        private const val TIMELAPSE_CREATE = "TimelapseCreate"
        /**
         * Key under which the finished video's uri is passed to TimelapsePreviewActivity.
         */
        private const val EXTRAS_TIMELAPSE_URI = "EXTRAS.timelapse_uri"
    }
}
