/*
 * Shows a one-page promo story that times itself. While the view is resumed, a coroutine loop
 * fills the page indicator in small steps and asks the StoriesHost for the next story once the
 * page is full. The host is found on attach and cleared on detach, and the binding lives from
 * onCreateView to onDestroyView, so both are read through safe calls. Each resume fades the
 * header, container and footer in one after another, and each pause hides them again and empties
 * the indicator.
 */
package unnamed

import com.fenvetix.pregbaby.ui.view.StoryContentsPageIndicatorView

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.Transient

class DiscoverPromoFragment : BaseFragment() {

    private var binding: DiscoverPromoBinding? = null
    /**
     * Fraction of the single page shown, from 0 up to 1; the loop resets it to 0 and moves to the
     * next story once it reaches 1.
     */
    @Transient
    private var progress = 0f

    /**
     * Public field read by the loop on every tick; while it is true, progress stays where it is
     * but the loop keeps running.
     */
    @Transient
    @JvmField var paused = false
    @JvmField var host: StoriesHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Determine parent host
        val parent = (parentFragment as? StoriesHost) ?: (this.context as? StoriesHost)
        // A parent fragment that is a StoriesHost wins over the context; if neither is one, host
        // stays null and every host call below is skipped.
        host = parent
    }

    override fun onDetach() {
        super.onDetach()
        // After detach the see-more click and the loop no longer reach the host.
        host = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val bind = DiscoverPromoBinding.bind(inflater.inflate(R.layout.fragment_story_discover_tab_promo, container, false))
        // One page, index 0, which is the only index the loop and onPause update.
        bind.content.setPagesCount(1)
        val detector = GestureDetector(context, StoryTapListener(bind, this, 2))
        // Returning true consumes every touch, including the down event, so the detector receives
        // each whole gesture.
        bind.root.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            true
        }
        bind.seeMore.setOnClickListener {
            host?.openCategories()
        }
        binding = bind
        return bind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewLifecycle = viewLifecycleOwner.lifecycle
        // repeatOnLifecycle cancels the endless loop when the view lifecycle drops below RESUMED
        // and starts it again on each resume, so it never ticks while paused or after the view is
        // destroyed.
        viewLifecycle.coroutineScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                runProgressLoop()
            }
        }
    }

    private suspend fun runProgressLoop() {
        while (true) {
            // A full page moves on to the next story
            while (progress >= 1f) {
                progress = 0f
                host?.showNextStory()
            }
            delay(50)
            // Advance only while neither this page nor the host holds the story
            if (!paused && !(host?.storiesLoaded == true)) {
                // At 0.0034 per 50 ms tick, about 295 ticks fill the page, roughly 15 seconds of
                // resumed time.
                progress += 0.0034f
                binding?.content?.let { StoryContentsPageIndicatorView.setPageProgress(it, 0, progress) }
            }
        }
    }

    companion object {
        /**
         * Starts fully transparent so every resume fades in from the same state; [onEnd] (none
         * for the last view, as LazyInvoker kind 16 fades the footer) runs when it is in.
         */
        @JvmStatic
        fun fadeIn(view: ImageView, onEnd: (() -> Unit)?) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            val animator = view.animate()
            animator.alpha(1f)
            animator.duration = 1000L
            animator.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
            animator.start()
        }
    }

    override fun onResume() {
        super.onResume()
        val bind = binding ?: return
        // Each fade starts the next from its end callback, so with 1000 ms per fade the footer is
        // fully shown about 3 seconds after resume.
        fadeIn(bind.header) {
            fadeIn(bind.container) {
                fadeIn(bind.footer) {}
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Puts all three views back in the state fadeIn starts from and stops any running fade, so
        // the next resume replays the whole sequence.
        binding?.let { b ->
            b.header.visibility = View.GONE
            b.header.alpha = 0f
            b.header.animate().cancel()
            b.container.visibility = View.GONE
            b.container.alpha = 0f
            b.container.animate().cancel()
            b.footer.visibility = View.GONE
            b.footer.alpha = 0f
            b.footer.animate().cancel()
            StoryContentsPageIndicatorView.setPageProgress(b.content, 0, 0f)
        }
    }
    override fun onFirstResume() {
        // Nothing is tracked when the fragment has no context.
        val cx = context ?: return
        // Description and key fall back to empty strings when the app state or its metadata is
        // null.
        SnowplowManager.trackScreenView(
            cx,
            "entry_to_discover",
            "promo",
            null,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                PlatformContext(
                    cx,
                    "homescreen",
                    "entry_to_discover",
                    AppUtils5.getAppState()?.getMetadata()?.description.orEmpty(),
                    "feed",
                    "",
                    "",
                    "",
                    AppUtils5.getAppState()?.getMetadata()?.key.orEmpty(),
                    cx.resources.getBoolean(R.bool.is_light_mode),
                ),
            ),
        )
    }
}
