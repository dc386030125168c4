package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.renderer.AdRendererListener
import com.fenvetix.advertisement.customrendering.NativeAdDelegate

/**
 * A story pack's ad page (StoriesActivity shows it for an AdItem2 story). It asks the app's ad module for the
 * page's native ad once; the ad SDK's stand-in answers no fill, so the page stays empty and, as with any missing
 * ad, moves on to the next story once it is resumed and not held by a touch.
 */
class StoryAdFragment : BaseFragment() {

    /** The pack's host (the stories screen); StoryTapListener moves it back or on. */
    @JvmField var host: StoriesHost? = null

    /** Whether a finger holds the page. */
    @JvmField var touchPaused = false

    /** Whether the page's ad came; null until the load answers. */
    private var hasAd: Boolean? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = (parentFragment as? StoriesHost) ?: (context as? StoriesHost)
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val request = AdRequest.Native(emptyList(), "", emptyMap(), Advertisement.appParams.publishedProvidedIdHash)
        Advertisement.nativeAd(request, viewLifecycleOwner).loadAd(view.context, object : AdRendererListener {
            override fun onNativeAd(ad: NativeAdDelegate?, request: AdRequest.Native) {
                hasAd = ad != null
                if (ad == null) skipIfShown()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (hasAd == false) skipIfShown()
    }

    /** A page without an ad is passed only while it is shown and not held, so background loads skip nothing. */
    private fun skipIfShown() {
        if (isResumed && !touchPaused) host?.showNextStory()
    }
}
