package com.fenvetix.pregbaby.ui.nav.home

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.customrendering.NativeAdDelegate
import com.fenvetix.advertisement.renderer.AdRendererListener
import com.fenvetix.pregbaby.databinding.NativeAdFragmentBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import unnamed.Logger2

/**
 * One native ad cell of the home feed (native_ad_fragment). [loadAd] requests the ad for its
 * slot; a delivered ad fills the headline, body, image, call to action and sponsor texts, and a
 * missing one hides the cell. The impression is recorded once per saved state, the first time
 * the cell scrolls into its scroll parent, and reported under the event named in the arguments.
 */
class NativeAdFragment : BaseFragment(), AdFragment, ViewTreeObserver.OnScrollChangedListener {

    private var binding: NativeAdFragmentBinding? = null
    private var nativeAd: NativeAdDelegate? = null
    private var impressionSent = false
    private val parentRect = Rect()
    private val viewRect = Rect()
    private val location = IntArray(2)

    private val impressionEvent: String by lazy { arguments?.getString(ARG_IMPRESSION_EVENT) ?: "" }
    private val todayStageName: String by lazy { arguments?.getString(ARG_TODAY_STAGE_NAME) ?: "" }
    private val contentStageName: String by lazy { arguments?.getString(ARG_CONTENT_STAGE_NAME) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        impressionSent = savedInstanceState?.getBoolean(KEY_IMPRESSION_FLAG) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NativeAdFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        // Nothing is shown until an ad arrives.
        binding.root.visibility = View.GONE
        nativeAd?.let { bindAd(binding, it) }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        binding?.root?.viewTreeObserver?.takeIf { it.isAlive }?.addOnScrollChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        binding?.root?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnScrollChangedListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IMPRESSION_FLAG, impressionSent)
    }

    override fun loadAd(request: AdRequest) {
        val native = request as? AdRequest.Native ?: return
        val context = context ?: return
        Advertisement.nativeAd(native, this).loadAd(context, object : AdRendererListener {
            override fun onNativeAd(ad: NativeAdDelegate?, request: AdRequest.Native) {
                if (ad == null) {
                    hide()
                    return
                }
                nativeAd?.destroy()
                nativeAd = ad
                binding?.let { bindAd(it, ad) }
            }
        })
    }

    override fun hide() {
        binding?.root?.visibility = View.GONE
    }

    /** Shows a native ad that the host activity loaded itself, in place of the one shown. */
    fun displayAd(ad: NativeAdDelegate, request: AdRequest?) {
        nativeAd?.destroy()
        nativeAd = ad
        binding?.let { bindAd(it, ad) }
    }

    /** Destroys the native ad shown and hides the slot until the next ad is bound. */
    fun clearAd() {
        nativeAd?.destroy()
        nativeAd = null
        hide()
    }

    private fun bindAd(binding: NativeAdFragmentBinding, ad: NativeAdDelegate) {
        binding.adHeadline.text = ad.titleAsset.value
        binding.adDescription.text = ad.bodyAsset.value
        binding.adSponsoredText.text = ad.sponsorAsset.value
        binding.adImage.setImageDrawable(ad.coverImageAsset.value)
        ad.ctaAsset.value?.let { binding.adBtn.text = it }
        // A tap on the cell or its button goes to the ad as a click on its call to action.
        val onClick = View.OnClickListener { ad.performClick(ad.ctaAsset.key) }
        binding.adContainer.setOnClickListener(onClick)
        binding.adBtn.setOnClickListener(onClick)
        binding.adElementsGroup.visibility = View.VISIBLE
        binding.root.visibility = View.VISIBLE
        onScrollChanged()
    }

    override fun onScrollChanged() {
        val binding = binding ?: return
        val ad = nativeAd ?: return
        if (impressionSent || binding.root.visibility != View.VISIBLE) return
        val parent = AdFragment.scrollableParent(binding.root) ?: return
        AdFragment.calculateLocationOnScreen(parent, location, parentRect)
        AdFragment.calculateLocationOnScreen(binding.root, location, viewRect)
        if (parentRect.intersect(viewRect)) {
            impressionSent = true
            ad.recordImpression()
            if (impressionEvent.isNotEmpty()) {
                Logger2.debug(Advertisement.LOG_TAG) {
                    "Native ad impression. Event = $impressionEvent. " +
                        "TodayStageName = $todayStageName. ContentStageName = $contentStageName"
                }
            }
        }
    }

    companion object {
        private const val KEY_IMPRESSION_FLAG = "key_impression_flag"
        private const val ARG_IMPRESSION_EVENT = "ARGS.impression_event"
        private const val ARG_TODAY_STAGE_NAME = "ARGS.today_stage_name"
        private const val ARG_CONTENT_STAGE_NAME = "ARGS.content_stage_name"

        /** A home feed native cell; an empty impression event reports no impression. */
        @JvmStatic
        fun homeScreenInstance(
            impressionEvent: String,
            todayStageName: String,
            contentStageName: String,
        ): NativeAdFragment = NativeAdFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_IMPRESSION_EVENT, impressionEvent)
                putString(ARG_TODAY_STAGE_NAME, todayStageName)
                putString(ARG_CONTENT_STAGE_NAME, contentStageName)
            }
        }
    }
}
