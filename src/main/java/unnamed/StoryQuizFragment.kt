/*
 * Shows a quiz story as a pager that does not respond to swipes, and wires it to the stories host.
 * On a fresh view, the story read from the arguments seeds the view model's saved state with the
 * opening pages. The view model then drives render and handleEvent through observe. Taps reach the
 * pager through a gesture detector, and the share button captures the pager into a bitmap that
 * returns through onBitmapReady to be written to cache and shared. The playing listener is
 * attached to the host only between onResume and onPause, and binding is non-null only between
 * onCreateView and onDestroyView.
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
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import com.fenvetix.pregbaby.ui.story.StoryProgressDrawable
import com.fenvetix.pregbaby.ui.view.StoryContentsPageIndicatorView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoryQuizFragment : StoryContentFragment(), StoryShareImageListener, BabyNameDetailsView<QuizUiData, QuizEffect> {

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive while there is no
     * view return early.
     */
    var binding: StoryQuizBinding? = null
    private var adapter: ListItemBuilderAdapter? = null

    val quizViewModel: StoryPagerViewModel by viewModels()

    /**
     * Read from the arguments once, on first access, and reused afterwards; it stays null if the
     * arguments are absent or unreadable.
     */
    val story: QuizStory? by lazy { getStoryFromArguments() }

    fun getStoryFromArguments(): QuizStory? {
        return arguments?.let { bundle ->
            try {
                // From API 33 the class-typed getParcelable is used; older releases fall back to
                // the deprecated untyped overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(KEY_ARGS_STORY, QuizStory::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<QuizStory>(KEY_ARGS_STORY)
                }
            } catch (ex: Throwable) {
                // Any failure while unparcelling is logged and turned into a null story rather
                // than crashing the fragment.
                Logger.warn("BundleUtils", ex, ErrorMessageSupplier.PARCELABLE_28)
                null
            }
        }
    }

    /**
     * Added to the host's listeners in onResume and removed in onPause, so it only receives events
     * while the fragment is resumed.
     */
    private val listener = StoryPlayingListener(this, 1)

    override fun render(
        data: QuizUiData,
        animate: Boolean
    ) {
        val binding = binding ?: return
        // The page index is applied in the completion callback, after the new page list is in
        // place, so it indexes the updated pages rather than the old ones.
        adapter?.submitSource(data.pages) {
            binding.quizPages.currentItem = data.currentPageIndex
        }
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        val binding = binding ?: return
        // Without a view or a story nothing is shared and the share view is left as it is.
        val story = story ?: return
        val shareView = binding.share
        // Sharing runs on the background dispatcher. If it throws, ImageShareErrorHandler logs it
        // and restores the share view.
        lifecycle.coroutineScope.launch(
            Dispatchers.Default + ImageShareErrorHandler(shareView, story)
        ) {
            shareStoryImage(shareView, bitmap, story)
        }
    }

    override fun onBitmapFailed(code: Int) {
        Logger.debug(TAG, null) { code.toString() }
    }

    /**
     * Returns true when the effect was handled here and false otherwise, including when the
     * binding or story needed for it is missing.
     */
    override fun handleEvent(effect: QuizEffect): Boolean = when (effect) {
        is StoryFinishedEvent -> {
            (storiesHost as StoriesActivity?)?.showNextStory()
            true
        }
        is PreviousStory -> {
            (storiesHost as StoriesActivity?)?.showPreviousStory()
            true
        }
        is CompleteStory -> {
            story?.let {
                completeStory(it)
                true
            } ?: false
        }
        is ProgressState -> {
            binding?.run {
                // Only the first indicator child is updated, matching the single page count set in
                // onCreateView; with no child the effect still counts as handled.
                val previous = indicator.getChildAt(0) ?: return@run true
                previous.background
                    .let { it as? StoryProgressDrawable }
                    ?.setProgress(effect.progress, effect.animate)
                true
            } ?: false
        }
        else -> false
    }

    override fun startStory() {
        val story = story ?: return
        val host = storiesHost ?: return
        val storyId = story.id
        val storySource = story.placement
        // Maps the story's placement to the source name reported with the analytics event;
        // trackNavigation uses the same mapping.
        val source = when (storySource) {
            StoriesSource.HomeFeed -> "today_stories"
            StoriesSource.Discover -> "discover_tab"
        }
        val stemsEvent = StoryAnalyticsEvent(story, storyId, source)
        (host as StoriesActivity).openStoryContent(story, stemsEvent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_story_quiz, container, false)
            .also { view ->

            val indicator =
                view.findViewById<StoryContentsPageIndicatorView>(R.id.indicator) ?: return@also run {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.indicator)}")
                }
            val pager =
                view.findViewById<ViewPager2>(R.id.quizPages) ?: return@also run {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.quizPages)}")
                }
            val readMore =
                view.findViewById<MaterialButton>(R.id.readMore) ?: return@also run {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.readMore)}")
                }
            val share =
                view.findViewById<ImageView>(R.id.share) ?: return@also run {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.share)}")
                }

            val binding = StoryQuizBinding(view as ConstraintLayout, indicator, pager, readMore, share)
            this.binding = binding

            val context = view.getContext()

            // Swipes are disabled, so pages change only through the view model and tap navigation.
            pager.isUserInputEnabled = false
            pager.setPageTransformer(
                MarginPageTransformer(
                    DimensionUtils.dpToPx(16, context)
                )
            )
            pager.addItemDecoration(
                SpacingItemDecoration(
                    DimensionUtils.dpToPx(16, context)
                )
            )

            // Page changes are reported through a callback that holds both the binding and this
            // fragment.
            pager.registerOnPageChangeCallback(PageChangeListener(binding, this, 2))

            // Answer taps from the adapter are routed back to this fragment's onAnswer handler
            // through ScreenInvoker.
            val pagerAdapter = ListItemBuilderAdapter(
                context,
                ScreenInvoker(2, this, StoryQuizFragment::class.java, "onAnswer", "onAnswer(Lcom/fenvetix/service/graphql/afc/model/Story\$Quiz\$Question;Lcom/fenvetix/service/graphql/afc/model/Story\$Quiz\$Answer;)V", 0, 2),
                12
            )
            adapter = pagerAdapter

            pager.adapter = pagerAdapter

            // Taps on the pager are turned into gestures by the detector; the touch handler
            // forwards the pager's touch events to it.
            val detector = GestureDetector(context, StoryTapListener(binding, this, 4))
            pager.setOnTouchListener(TouchHandler2(5, this, detector))

            // One progress segment for the whole quiz, which ProgressState effects update as child
            // 0.
            indicator.setPagesCount(1)

            // This fragment receives the capture result through onBitmapReady or onBitmapFailed.
            share.setOnClickListener { activity?.let { StoryPageCapture.capture(pager, it, this) } }
            readMore.setOnClickListener { story?.let { completeStory(it) } }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets late renders, effects and bitmap callbacks see no view and
        // return early.
        binding = null
    }

    /**
     * Shares the quiz page's image: the bitmap is written to the app's cache as a JPEG (as the quiz
     * images are cached, "quiz_<time>.jpg") and handed to the share chooser through the app's
     * FileProvider; the share view is enabled again once the chooser is up.
     */
    private suspend fun shareStoryImage(shareView: View, bitmap: Bitmap, story: QuizStory) {
        val context = shareView.context
        val file = java.io.File(context.cacheDir, "quiz_${System.currentTimeMillis()}.jpg")
        // use closes the stream even if compression throws, so the file handle is released before
        // the exception reaches the error handler.
        java.io.BufferedOutputStream(java.io.FileOutputStream(file), 8192).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        val uri = androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        // Starting the chooser and re-enabling the view must happen on the main thread, while the
        // file writing above ran on the background dispatcher.
        kotlinx.coroutines.withContext(Dispatchers.Main) {
            val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(android.content.Intent.EXTRA_STREAM, uri)
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(android.content.Intent.createChooser(intent, null))
            shareView.isEnabled = true
        }
    }

    override fun onPause() {
        super.onPause()
        // The ready flag and the listener registration are toggled together here and in onResume,
        // so the view model and host see the quiz as active only while it is resumed.
        quizViewModel.ready = false
        storiesHost?.let {
            (it as StoriesActivity).listeners.remove(listener)
        }
    }



    override fun onResume() {
        super.onResume()
        quizViewModel.ready = true
        storiesHost?.let {
            (it as StoriesActivity).listeners.add(listener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeding happens only on a fresh creation; after a restore, the saved state already holds
        // the pages and the current index.
        if (savedInstanceState == null) {
            story?.let { story ->
                val state = quizViewModel.savedStateHandle
                // Reopening the same story keeps its saved pages and progress, while a different
                // story resets them.
                if (state.get<QuizStory>(STATE_STORY) != story) {
                    state[STATE_STORY] = story
                    // For example, a story with three questions starts with three pages: the
                    // title, the description, and the first question with no answer yet; with no
                    // questions there are only two.
                    val pages = buildList {
                        with(story) {
                            add(Title2(eyebrow, title, body, medicalReviewerImageUrl, medicalReviewerName, medicalReviewerTitle))
                            add(Description(description, disclaimer))
                            story.questions.firstOrNull()?.let { add(QuestionPage(it, null)) }
                        }
                    }
                    state[STATE_PAGES] = pages
                    state[STATE_PAGE_INDEX] = 0
                }
            }
        }
        // Observation starts after seeding, so the first render already sees the seeded pages and
        // index.
        quizViewModel.observe(viewLifecycleOwner, this, TAG)
    }

    /**
     * Provide story navigation tracking.
     */
    fun trackNavigation(story: QuizStory, direction: SearchDirection) {
        val context = context ?: return
        val storyId = story.id
        val storySource = story.placement
        val source = when (storySource) {
            StoriesSource.HomeFeed -> "today_stories"
            StoriesSource.Discover -> "discover_tab"
        }
        val stemsEvent = StoryAnalyticsEvent(story, storyId, source)
        // Backward navigation is reported as "app_first_previous" and forward navigation as
        // "app_first_next".
        val action = when (direction) {
            SearchDirection.Backward -> "app_first_previous"
            SearchDirection.Forward -> "app_first_next"
        }
        AppFirstUtils.trackNavigation(context, stemsEvent, action)
    }

    private companion object {
        /**
         * Argument key for the story parcelable; the STATE keys name entries in the view model's
         * saved state handle.
         */
        const val KEY_ARGS_STORY = "ARGS.story"
        const val STATE_STORY = "STATE.story"
        const val STATE_PAGES = "STATE.pages"
        const val STATE_PAGE_INDEX = "STATE.pageIndex"
        const val TAG = "Story.Quiz"
    }
}
