/*
 * Shows a welcome carousel set up from a Carousel2 variant read from the fragment arguments, with
 * a get-started button and a sign-in link. The variant is parsed once, on first use, and each view
 * step falls back to a default when it is null. onCreateView builds the adapter, page fade,
 * indicator and button text. onViewCreated may then start an auto-scroll coroutine tied to the
 * view lifecycle, and onDestroyView drops the binding, the adapter and that job. The adapter
 * reports lock changes back through a callback that sets autoScrollLocked.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.coroutineScope
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

class WelcomeCarouselFragment : BaseFragment() {

    /**
     * Read at first use only; a missing or unreadable argument gives null rather than an
     * exception.
     */
    private val abTestVariantLazy = lazy { readAbTestVariant(bundle = arguments) }
    private val abTestVariant by abTestVariantLazy

    internal var binding: FragmentWelcomeCarouselBinding? = null
    internal var carouselAdapter: ListItemBuilderAdapter? = null

    internal var autoScrollLocked: Boolean = false

    /**
     * Both events are logged only when a context and a variant exist; with no variant nothing is
     * logged.
     */
    override fun onFirstResume() {
        val context = context ?: return
        val variant = abTestVariant ?: return
        MediaUiHelpers.logWelcomeScreenEvent(context, variant)
        MediaUiHelpers.logWelcomeScreen(context, variant)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentWelcomeCarouselBinding.inflate(inflater, container, false)
            .also { this.binding = it }

        val context = binding.root.context

        // Keeps the screen content clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        binding.carousel.offscreenPageLimit = abTestVariant?.countPages() ?: -1
        carouselAdapter = ListItemBuilderAdapter(context, { locked: Boolean -> onCarouselAutoScrollLocked(locked) }, 0.toByte()).also {
            it.submitSource(abTestVariant, null)
            binding.carousel.adapter = it
        }
        // Fades pages by distance from the centre: position 0 stays opaque, 0.5 is half
        // transparent, 1 or -1 is fully transparent.
        binding.carousel.setPageTransformer { page, position ->
            page.alpha = 1f - abs(position)
        }

        binding.pageIndicator.setViewPager(binding.carousel)
        binding.pageIndicator.setPagesCount(abTestVariant?.countPages() ?: 0)

        // A single page hides the indicator; with no variant its layout visibility is left
        // unchanged.
        abTestVariant?.let { test ->
            binding.pageIndicator.isVisible = test.countPages() >= 2
        }

        binding.getStarted.setOnClickListener {
            buttonClicked(true)
        }

        val screenData = abTestVariant?.welcomeScreenData
        // Uses the variant's ctaText only when it is non-empty; a null variant or a null or empty
        // text falls back to the string resource.
        binding.getStarted.text =
            screenData?.ctaText.takeIf { abTestVariant != null }
                ?.takeIf { !it.isNullOrEmpty() }
                ?: getString(R.string.get_started_text)

        binding.loginContainer.setOnClickListener {
            buttonClicked(false)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing these references lets the destroyed view hierarchy be released, and cancelling
        // the job stops scrolling against a view that is gone.
        binding = null
        carouselAdapter = null
        autoScrollJob?.cancel(null)
        autoScrollJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startAutoScroll()
    }

    private var autoScrollJob: Job? = null

    /**
     * Runs only with two or more pages, and not at all if no interval (or 0) is given.
     */
    private fun startAutoScroll() {
        // The job is stored so that onDestroyView can cancel it.
        abTestVariant
            ?.takeIf { it.countPages() >= 2 && it.autoScrollInterval > 0 }
            ?.also { abTest ->
                // Carousel2.autoScroll moves on from the page shown (a swipe included) while the
                // screen is resumed.
                autoScrollJob =
                    viewLifecycleOwner.lifecycle.coroutineScope.launch { abTest.autoScroll(this@WelcomeCarouselFragment) }
            }
    }

    /**
     * Called by the adapter through the callback passed in onCreateView; it stores the latest lock
     * state.
     */
    private fun onCarouselAutoScrollLocked(locked: Boolean) {
        autoScrollLocked = locked
    }

    private fun buttonClicked(signUp: Boolean) {
        val context = requireContext()
        // Sign-up opens the registration flow and finishes the hosting activity, so the welcome
        // screen does not stay on the back stack.
        if (signUp) {
            context.startActivity(android.content.Intent(context, RegistrationSplashActivity::class.java))
            activity?.finish()
        } else {
            // 'Sign in' link clicked on the Welcome screen.
            loginClicked()
        }
    }

    private fun loginClicked() {
        AccountActivities.logInPressed(requireContext())
    }

    companion object {

        /**
         * Any failure while reading is logged and turned into null, so the screen runs with its
         * defaults.
         */
        private fun readAbTestVariant(bundle: Bundle?): Carousel2? =
            try {
                bundle?.let {
                    // API 33 and later use the class-checked overload; older versions use the
                    // deprecated untyped one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("ARGS.abTestVariant", Carousel2::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable<Carousel2>("ARGS.abTestVariant")
                    }
                }
            } catch (throwable: Throwable) {
                Logger.e("BundleUtils", throwable) { "Failed to read parcelable" }

                null
            }

        /**
         * Counts a present static page as 1 through Boolean.compareTo, then adds the dynamic
         * pages; one static page and three dynamic pages give 4.
         */
        private fun Carousel2.countPages(): Int =
            (staticPage != null).compareTo(other = false) +
                dynamicPages.size
    }
}
