/*
 * Shows a poll story as three pages in a ViewPager2 that cannot be swiped, driven by the poll view
 * model's state. render routes loading, error and content states to handlers that set the
 * hasResults, active and stopped flags. runProgressLoop, launched on the view lifecycle, fills the
 * current page's indicator while those flags allow, and calls advancePage each time a page fills.
 * advancePage marks the story complete on reaching the last page and asks the stories host for the
 * next story after it. A ready bitmap is shared as a cached JPEG through the chooser.
 */
package unnamed

import androidx.viewpager2.widget.MarginPageTransformer

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import com.fenvetix.pregbaby.ui.view.StoryContentsPageIndicatorView
import com.fenvetix.pregnancytracker.R
import unnamed.Poll
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollData
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoryPollFragment : StoryContentFragment(), BabyNameDetailsView<Any?, Any?>, StoryShareImageListener {

    /**
     * Read once, on first use, from the "ARGS.story" parcelable; it stays null when arguments are
     * absent or unreadable.
     */
    private val story: PollStory? by lazy { readStoryArgs(this@StoryPollFragment) }

    /**
     * The last data passed to onDataLoaded; advancePage does nothing while it is null.
     */
    @JvmField var poll: StoryPollData? = null

    /** The poll story's view model, made by the poll factory's second kind over the graph's poll repository. */
    val viewModel by viewModels<PollResultsViewModel> {
        PollViewModelFactory().apply { app = application; repo = App.appComponent.pollRepository() }
    }
    private var adapter: ListDelegateAdapter? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; the methods that use it return early when
     * it is null.
     */
    var binding: StoryPollBinding? = null
    /**
     * True only when the loaded data is in results mode; while it is false, the progress loop does
     * not tick and advancePage does not move.
     */
    private var hasResults: Boolean = false

    /**
     * active and stopped always change together in the state handlers. The loop runs only after
     * content loads, and halts on loading, error or hide.
     */
    private var active: Boolean = false
    var stopped: Boolean = false

    /**
     * Fill of the current page's indicator, from 0 up to 1; reaching 1 turns the page.
     */
    @JvmField var progress: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_story_poll, container, false)
        val indicator = root.findViewById<StoryContentsPageIndicatorView>(R.id.indicator)
        val pager = root.findViewById<ViewPager2>(R.id.pollViewPager)
        val progress = root.findViewById<CircularProgressIndicator>(R.id.progress)
        val readMore = root.findViewById<MaterialButton>(R.id.readMore)
        val share = root.findViewById<ImageView>(R.id.share)
        // The first missing view, in this order, is named in the thrown exception, so a layout
        // lacking several views reports only one.
        val missingId = when {
            indicator == null -> R.id.indicator
            pager == null -> R.id.pollViewPager
            progress == null -> R.id.progress
            readMore == null -> R.id.readMore
            share == null -> R.id.share
            else -> null
        }
        if (missingId != null) {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        val pagerBinding = StoryPollBinding(
            share = share,
            main = root as ConstraintLayout,
            pager = pager,
            indicator = indicator,
            readMore = readMore,
            progress = progress
        )
        binding = pagerBinding

        // setProgress and advancePage assume the same count of three pages.
        val count = 3
        indicator.setPagesCount(count)
        indicator.setViewPager(pager)

        val context = root.context
        pager.apply {
            // Swipes are turned off, so page changes come from code rather than dragging.
            isUserInputEnabled = false
            setPageTransformer(MarginPageTransformer(DimensionUtils.dpToPx(16, context)))
            addItemDecoration(SpacingItemDecoration(DimensionUtils.dpToPx(16, context)))
            registerOnPageChangeCallback(PageChangeListener(pagerBinding, this@StoryPollFragment, 1))

            adapter = ListDelegateAdapter(
                context = context,
                // The adapter takes the JVM function interface (a Java-side type), so the vote
                // callback is an object of it.
                pollSelect = object : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
                    override fun invoke(poll: Any?, answer: Any?): Any? {
                        onPollVote(poll as Poll, answer as Answer)
                        return Unit
                    }
                },
                reload = { onPollReload() }
            ).also { this@StoryPollFragment.adapter = it }

            setOnTouchListener(
                TouchHandler2(
                    4,
                    this@StoryPollFragment,
                    GestureDetector(context, StoryTapListener(pagerBinding, this@StoryPollFragment, 3))
                )
            )
        }

        share.setOnClickListener(StoriesClickListener(this@StoryPollFragment, 0))
        readMore.setOnClickListener(StoriesClickListener(this@StoryPollFragment, 1))
        progress.visibility = View.GONE
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onPause() {
        super.onPause()

        // Setting progress to 0 empties the current page's indicator, so its fill starts over on
        // resume.
        setProgress(0f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.observe(viewLifecycleOwner, this@StoryPollFragment, "StoryPollFragment")

        // The progress loop runs while the page is resumed (SuspendResumeLambda kind 1).
        viewLifecycleOwner.lifecycleScope.launch(block = progressLoopBlock(1))

        trackView()
    }

    internal suspend fun runProgressLoop() {
        // A page that is already full when the loop starts is turned before any waiting.
        while (progress >= 1f) {
            progress = 0f
            advancePage()
        }

        while (true) {
            // Each qualifying 50 ms tick adds 0.0034, so a page fills after about 295 ticks,
            // roughly 14.75 s.
            delay(50L)

            if (!stopped && hasResults && active) {
                val host = storiesHost
                // Ticks count only while there is no host or the host's storiesLoaded flag is
                // false.
                if (host == null || !(host as StoriesActivity).storiesLoaded) {
                    setProgress(progress + 0.0034f)
                }
            }

            // progress is reset before advancePage, so it drops to 0 even when advancePage returns
            // without turning the page.
            while (progress >= 1f) {
                progress = 0f
                advancePage()
            }
        }
    }

    /**
     * The poll state of the view model (PollResultsViewModel's, through VoteResultLambda): nothing
     * yet or loading, a failed load, or the poll with the member's vote and its phase.
     */
    override fun render(state: Any?, isInitial: Boolean) {
        // isInitial is inverted into onDataLoaded's fromCache flag; any other state is ignored.
        when (state) {
            is InitialUiState, is UiStateLoading -> onLoadStarted()
            is ErrorResult<*> -> onLoadError(state.message.orEmpty(), null)
            is UiStateContent -> state.data?.let { onDataLoaded(it, !isInitial) }
            else -> Unit
        }
    }

    fun onLoadStarted() {
        active = false
        stopped = true
    }

    /**
     * Makes the same flag change as onLoadStarted, so the loop stops ticking until new content
     * arrives.
     */
    fun onHide() {
        active = false
        stopped = true
    }

    fun onDataLoaded(data: Any, fromCache: Boolean) {
        val data = data as StoryPollData

        // Any mode other than results halts both ticking and paging.
        hasResults = data.uiMode == PollData.UiMode.Results
        poll = data
        // Once the adapter has taken the data, the callback reapplies the current progress to the
        // indicator.
        adapter?.submitSource(data) { setProgress(progress) }

        active = true; stopped = false
    }

    fun onLoadError(message: String, error: Throwable?) {
        active = false
        stopped = true
        // The message is handed to the adapter as a text state.
        adapter?.submitTextState(message)
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        // Nothing happens once the view is gone or when the story arguments could not be read.
        val binding = (binding ?: return)
        val current = readStory() ?: return
        val share = binding.share

        // Failures while building the share image go to ImageLoadErrorHandler.
        lifecycleScope.launch(AppDispatchers.io + ImageLoadErrorHandler(share, this@StoryPollFragment, current)) {
            // createImage runs on the io dispatcher and switches to Main itself for the chooser.
            createImage(share, bitmap)
        }
    }

    override fun onBitmapFailed(errorCode: Int) {
        Logger.log("StoryPollFragment", null) { "Error code: $errorCode" }
    }

    override fun startStory() {
        val poll = readStory() ?: return
        val host = storiesHost ?: return
        val eventTracker = StoryAnalyticsEvent(poll, poll.id, poll.placement.analyticsSource)

        (host as StoriesActivity).openStoryContent(poll, eventTracker)
    }

    fun setProgress(value: Float) {
        progress = value

        val binding = (binding ?: return)
        val current = binding.pager.currentItem

        // Guards the indicator against a pager position outside the three pages.
        if (current in 0 until 3) {
            StoryContentsPageIndicatorView.setPageProgress(binding.indicator, current, value)
        }
    }

    /**
     * Shares the poll page's image: the bitmap is written to the app's cache as a JPEG
     * ("poll_<time>.jpg", as the quiz story writes its own) and handed to the share chooser through
     * the app's FileProvider; the share view is enabled again once the chooser is up.
     */
    private suspend fun createImage(share: ImageView, bitmap: Bitmap) {
        val context = share.context
        // The current time in the name gives each share its own file in the cache directory.
        val file = java.io.File(context.cacheDir, "poll_${System.currentTimeMillis()}.jpg")
        // use closes the stream before the file is handed out, so the JPEG is fully written;
        // quality 100 is the highest setting.
        java.io.BufferedOutputStream(java.io.FileOutputStream(file), 8192).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        // The authority is the package name plus ".provider", which must match the FileProvider
        // declared for the app.
        val uri = androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        // Starting the chooser and re-enabling the view need the main thread, because this
        // function is called on the io dispatcher.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(android.content.Intent.EXTRA_STREAM, uri)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(android.content.Intent.createChooser(intent, null))
            share.isEnabled = true
        }
    }

    fun readStory(): PollStory? {
        return story
    }

    fun trackView() {
        // Tracking is skipped when there is no app state or no story.
        val user = AppUtils5.getAppState() ?: return
        val legacyId = user.legacyId
        val poll = readStory() ?: return

        // Launched in the view model's scope, so the call is not cancelled when the view is
        // destroyed.
        viewModel.viewModelScope.launch { viewModel.trackView(legacyId, poll.pollId) }
    }

    fun advancePage() {
        val binding = (binding ?: return)
        val pager = binding.pager

        // The page does not move before data loads or while the data is not in results mode.
        if (poll == null || !hasResults) {
            return
        }

        val current = readStory() ?: return

        // Navigation is tracked before every move, including the hand-off to the next story.
        trackNavigation(SearchDirection.Forward)

        // From page 0 the next page is 1. Reaching the last page, 2, first calls completeStory.
        // From page 2 the host shows its next story; without a host nothing happens.
        val next = pager.currentItem + 1

        if (next < 3) {
            if (next == 2) {
                completeStory(current)
                pager.setCurrentItem(next)
            } else {
                pager.setCurrentItem(next)
            }
        } else {
            (storiesHost as StoriesActivity?)?.showNextStory()
        }
    }

    fun trackNavigation(direction: SearchDirection) {
        val context = context ?: return
        // Without a context or a readable story, no event is sent.
        val tracking = readStory()?.let { StoryAnalyticsEvent(it, it.id, it.placement.analyticsSource) } ?: return

        AppFirstUtils.trackNavigation(
            context, tracking, when (direction) {
                SearchDirection.Forward -> "app_first_next"
                SearchDirection.Backward -> "app_first_previous"
            }
        )
    }

    private fun onPollVote(poll: Poll, answer: Answer) {
        viewModel.vote(poll, answer)
    }

    private fun onPollReload() {
        trackView()
    }

    companion object {
        /**
         * From TIRAMISU on, the typed getParcelable is used. Any exception is logged and turns
         * into null.
         */
        private fun readStoryArgs(pf: StoryPollFragment): PollStory? {
            val args = pf.arguments ?: return null
            return runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    args.getParcelable("ARGS.story", PollStory::class.java)
                else
                    args.getParcelable<PollStory>("ARGS.story")
            }.onFailure {
                Logger.logError("BundleUtils", it) { "Failed to read parcelable" }
            }.getOrNull()
        }
    }
}

// Analytics source name sent with story tracking events
private val StoriesSource.analyticsSource: String
    get() = when (this) {
        // The when has no else branch, so every StoriesSource value must be given a name here.
        StoriesSource.HomeFeed -> "today_stories"
        StoriesSource.Discover -> "discover_tab"
    }
