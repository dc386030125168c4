/*
 * Shows one story's slides in a paged viewer moved only by taps and the next button, and reports
 * views and navigation to analytics. The story is read once, lazily, from the fragment arguments,
 * and each method returns early when it is missing. bindView sets up the pager, slide adapter,
 * indicator and buttons, and onViewCreated resumes at the last viewed slide on first creation.
 * pendingPageIndex is a one-shot slot: showPendingPage consumes it, tracks that slide and resets
 * it to -1. Moving past the last slide hands control to the hosting StoriesActivity.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.MarginPageTransformer
import com.fenvetix.pregbaby.ui.view.StoryContentsPageIndicatorView
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import kotlinx.coroutines.launch

internal class StoryViewerFragment : BindingFragment<StorySlidesBinding>() {

    /**
     * Lazy, so the arguments are parsed only on first access and every later call gets the same
     * result, including null.
     */
    private val storyLazy = lazy { readStory(this) }
    private val storyViewModel: StoryViewModel by viewModels { StoryViewModel.Factory }

    /**
     * -1 means no page is waiting. Any other value is an index into story.slides that has not been
     * tracked yet.
     */
    var pendingPageIndex = -1

    override fun createBindingInflater(): (LayoutInflater) -> StorySlidesBinding =
        StorySlidesBinding::inflate

    override fun bindView(binding: StorySlidesBinding) {
        val story = getStory() ?: return

        with(binding) {
            val context = root.context

            viewPager.apply {
                // Swiping is disabled, so pages change only through the tap gesture listener and
                // the next button.
                isUserInputEnabled = false
                setPageTransformer(MarginPageTransformer(DimensionUtils.dpToPx(16, context)))
                addItemDecoration(SpacingItemDecoration(DimensionUtils.dpToPx(16, context)))
                registerOnPageChangeCallback(
                    StoryZoomedPageChangeCallback(
                        binding,
                        this@StoryViewerFragment,
                        story
                    )
                )

                val slideAdapter = ListDelegateAdapter(
                    context,
                    this@StoryViewerFragment::onImageLoadSuccess,
                    this@StoryViewerFragment::onImageLoadError,
                    10
                )
                // The story is submitted before the adapter is attached, so itemCount is already
                // known when the indicator reads it below.
                slideAdapter.submitSource(story, null)
                adapter = slideAdapter

                setOnTouchListener(
                    TouchHandler2(
                        6,
                        this@StoryViewerFragment,
                        GestureDetector(context, StoryTapListener(binding, this@StoryViewerFragment, 5))
                    )
                )
            }
            pageIndicator.apply {
                setViewPager(viewPager)
                setPagesCount(viewPager.adapter?.itemCount ?: 0)
            }
            nextButton.setOnClickListener { onNextClicked() }
            shareButton.setOnClickListener(SwitchingClickListener(21, this@StoryViewerFragment, binding))

            // The loading view is hidden only after setup finishes; if there is no story, bindView
            // returns first and leaves it as laid out.
            loadingView.isVisible = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation, never after a state restore.
        if (savedInstanceState != null) return

        val story = getStory() ?: return
        val lastViewedSlideId = story.lastViewedSlideId

        // A completed story, or one with no last viewed id, stays on slide 0. Otherwise the id is
        // looked up: for slides a, b and c with a last id of b, the index is 1.
        val index = when {
            story.isCompleted -> return
            lastViewedSlideId.isNullOrEmpty() -> return
            else -> story.slides.indexOfFirst { it.id == lastViewedSlideId }
        }

        // An id that is not among the slides gives -1 and leaves the position unchanged.
        if (index >= 0) {
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    /*
     * Verify [pendingPageIndex], if valid - track analytics for it and reset its value
     */
    override fun showPendingPage() {
        val story = getStory() ?: return
        val pageIndex = pendingPageIndex
        if (pageIndex == -1) return

        // The slot is reset before tracking, so the same index is not tracked twice. An index
        // beyond the slides is dropped without tracking.
        pendingPageIndex = -1
        story.slides.getOrNull(pageIndex)?.let { slide ->
            trackStoryView(story, slide)
            return
        }
    }

    override fun onNextClicked() {
        val story = getStory() ?: return

        // Tracking runs before the move, so the event records the slide being left.
        trackNavigationClick(SearchDirection.Forward)

        val slidesCount = story.slides.count()
        val nextItem = binding.viewPager.currentItem + 1

        // With 5 slides at item 4, next is 5, which is not below 5, so the host shows the next
        // story instead.
        if (nextItem < slidesCount) {
            binding.viewPager.setCurrentItem(nextItem)
        } else {
            (storyHost as StoriesActivity?)?.showNextStory()
        }
    }

    override fun onSlide(progress: Float) {
        val viewPager = binding.viewPager
        val position = viewPager.currentItem
        // Draws the partial progress on the indicator segment for the current page.
        StoryContentsPageIndicatorView.setPageProgress(binding.pageIndicator, position, progress)
    }

    fun getStory(): Slides? = storyLazy.value

    fun trackStoryView(story: Slides, slide: Slide2) {
        // With no host, nothing is tracked, not even the view-model call.
        val host = storyHost ?: return

        val viewModel = storyViewModel
        // Runs asynchronously in the view model's scope; the rest of this method does not wait for
        // it.
        viewModel.viewModelScope.launch { viewModel.trackStoryView(story, slide) }

        // Viewing the final slide, compared by equality, marks the story completed.
        if (story.slides.last() == slide) {
            onStoryCompleted(story)
        }

        // For story s1 and slide x the page id is s1_x.
        val key = "${story.id}_${slide.id}"
        val tactic = when (story.placement) {
            StoriesSource.HomeFeed -> "today_stories"
            StoriesSource.Discover -> "discover_tab"
        }
        val eventDesc = StoryAnalyticsEvent(
            story = story,
            internalPageId = key,
            sourceContextTactic = tactic
        )

        (host as StoriesActivity).openStoryContent(story, eventDesc)
    }

    fun trackNavigationClick(direction: SearchDirection) {
        val story = getStory() ?: return
        val position = binding.viewPager.currentItem
        // A position outside the slides, or a detached fragment below, sends no event.
        val slide = story.slides.getOrNull(position) ?: return

        val context = context ?: return
        val event = BindingFragment.createAnalyticsEvent(story, slide)

        val eventValue = when (direction) {
            SearchDirection.Backward -> "app_first_previous"
            SearchDirection.Forward -> "app_first_next"
        }

        AppFirstUtils.trackNavigation(context, event, eventValue)
    }

    companion object {
        @JvmStatic
        fun readStory(fragment: StoryViewerFragment): Slides? {
            val arguments = fragment.arguments ?: return null
            var parcelable: Parcelable? = null
            try {
                // API 33 and later use the typed lookup, while older versions use the untyped
                // deprecated one.
                parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable(ARGS_STORY, Slides::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable(ARGS_STORY)
                }
            } catch (e: Throwable) {
                // Any read failure is logged and the story is treated as absent.
                Logger.error("BundleUtils", e) { "Cannot read parcelable" }
            }
            return parcelable as Slides?
        }
    }
}

private const val ARGS_STORY = "ARGS.story"
