package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base of a story page shown through a view binding ([VB]) whose pages advance on their own: each
 * page's progress fills while the page's image is loaded and the page is neither held (a finger
 * down, [paused]) nor paused by the stories screen; a full page moves on as the next button does.
 */
abstract class BindingFragment<VB : ViewBinding> : BaseFragment() {

    @JvmField
    var host: StoriesHost? = null

    /** The stories screen this page is shown in; null while detached. */
    val storyHost: StoriesHost?
        get() = host

    /** True while a finger holds the page. */
    @JvmField
    var paused = false

    private var _binding: VB? = null

    /** The page's views, between onCreateView and onDestroyView. */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("Binding is only valid between onCreateView and onDestroyView")

    private var progress = 0f

    /** Pages whose image has loaded, by page position. */
    private val loadedPages = HashSet<Int>()

    private var currentPage = 0

    private var storyCompleted = false

    abstract fun createBindingInflater(): (LayoutInflater) -> VB

    abstract fun bindView(binding: VB)

    /** Tracks the page that waits for tracking, if any. */
    abstract fun showPendingPage()

    /** Moves on to the next page, or to the next story after the last. */
    abstract fun onNextClicked()

    /** Shows the current page's [progress], 0 to 1. */
    abstract fun onSlide(progress: Float)

    fun bindingInflater(): (LayoutInflater) -> VB = createBindingInflater()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the hosting context.
        host = parentFragment as? StoriesHost ?: this.context as? StoriesHost
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = bindingInflater().invoke(inflater)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView(binding)
        viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                delay(50L)
                // At 0.0034 a tick a page fills in about 295 ticks of 50 ms, roughly 15 s.
                if (isResumed && !paused && currentPage in loadedPages && host?.storiesLoaded != true) {
                    progress += 0.0034f
                    onSlide(progress.coerceAtMost(1f))
                }
                if (progress >= 1f) {
                    progress = 0f
                    onNextClicked()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        paused = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Page [position] is now shown: its progress starts from 0, and it is tracked once its image is in. */
    fun onPageShown(position: Int) {
        currentPage = position
        progress = 0f
        if (position in loadedPages) showPendingPage()
    }

    /** The image of page [position] has loaded. */
    fun onImageLoadSuccess(position: Int) {
        loadedPages += position
        if (position == currentPage) showPendingPage()
    }

    /** The image of page [position] could not be loaded: the page still counts down, so the story never stalls. */
    fun onImageLoadError(position: Int) {
        onImageLoadSuccess(position)
    }

    /** Reports the story as completed to the stories screen, once. */
    fun onStoryCompleted(story: Story) {
        if (storyCompleted) return
        storyCompleted = true
        Logger.debug("BindingFragment", null) { "onStoryCompleted: storyId=${story.id}" }
        host?.completeStory(story)
    }

    companion object {
        /** The analytics of one slide: the page id is the story id and slide id joined by "_". */
        @JvmStatic
        fun createAnalyticsEvent(story: Slides, slide: Slide2): StoryAnalyticsEvent =
            StoryAnalyticsEvent(story, "${story.id}_${slide.id}", story.placement.analyticsSource)
    }
}
