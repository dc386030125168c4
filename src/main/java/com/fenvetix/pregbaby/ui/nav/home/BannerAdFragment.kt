/*
 * Shows one footer banner ad inside a scrolling screen and reports a single impression when it
 * scrolls into view. A banner reaches the slot in one of two ways: loadAd requests it through
 * Advertisement, or the host passes an already loaded one to displayAd. Both routes set adView and
 * lay the banner out through AdHelper. A scroll listener, added in onStart and removed in onStop
 * or onDestroy, compares the on-screen rectangle of the ad's parent with that of its scrollable
 * ancestor. The first overlap seen while adView is set sends a Firebase ad-viewed event. The sent
 * flag is saved in the instance state, so the same slot does not report again after a recreation.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.renderer.AdRendererListener
import com.fenvetix.pregbaby.util.AdHelper
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.fenvetix.pregbaby.util.FirebaseUtil
import unnamed.BaseFragment
import com.fenvetix.pregbaby.databinding.BannerFooterAdViewBinding
import unnamed.DimensionUtils
import unnamed.Logger2
import unnamed.UserSession
import unnamed.ViewFinder

class BannerAdFragment : BaseFragment(), ViewTreeObserver.OnScrollChangedListener, AdFragment {

    var binding: BannerFooterAdViewBinding? = null
    var adView: AdManagerAdView? = null
    /** Cleared by the host's ad listener once the banner it requested for this slot has arrived. */
    var isLoading = false
    /**
     * Set on the first visible scroll and never reset, even by clearAd. It is restored from saved
     * state in onCreate.
     */
    private var impressionSent = false
    /**
     * Scratch buffers reused on each scroll callback. parentRect is overwritten by intersect, so
     * it is recomputed every time.
     */
    private val parentRect = Rect()
    private val viewRect = Rect()
    private val location = IntArray(2)
    /**
     * Read from the fragment arguments in onCreate. An empty value, the default, turns off
     * impression reporting.
     */
    @JvmField var impressionEvent: String = ""
    @JvmField var todayStageName: String = ""
    @JvmField var contentStageName: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false on first creation, so a new slot can report once.
        impressionSent = savedInstanceState?.getBoolean(KEY_IMPRESSION_FLAG) ?: false

        impressionEvent = arguments?.getString(ARG_IMPRESSION_EVENT) ?: ""
        todayStageName = arguments?.getString(ARG_TODAY_STAGE_NAME) ?: ""
        contentStageName = arguments?.getString(ARG_CONTENT_STAGE_NAME) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.banner_footer_ad_view, container, false)
        // These lookups only check that each child exists, throwing with its resource name if not.
        // The views are then reached through the binding or by findViewById.
        val adContainerGuidedDesign = ViewFinder.findChildViewById<CardView>(view, R.id.adContainerGuidedDesign)
            ?: return missingView(view, R.id.adContainerGuidedDesign)
        val adFooterParentLayout = ViewFinder.findChildViewById<LinearLayout>(view, R.id.adFooterParentLayout)
            ?: return missingView(view, R.id.adFooterParentLayout)
        val rootLayout = view as ConstraintLayout
        val footerAdContainer = ViewFinder.findChildViewById<FrameLayout>(view, R.id.footer_ad_container)
            ?: return missingView(view, R.id.footer_ad_container)
        val footerAdInfoIcon = ViewFinder.findChildViewById<ImageView>(view, R.id.footerAdInfoIcon)
            ?: return missingView(view, R.id.footerAdInfoIcon)
        // The generated binding of this layout holds the same views; its adViewParent is the root.
        binding = BannerFooterAdViewBinding.bind(rootLayout)

        return rootLayout
    }

    /**
     * Throws, as a generated view binding does, when a required child is absent.
     */
    private fun missingView(view: View, id: Int): View? {
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.run {
            // A dead ViewTreeObserver throws on add and remove, hence the isAlive check before
            // each call.
            adViewParent.viewTreeObserver?.takeIf { it.isAlive }?.removeOnScrollChangedListener(
                this@BannerAdFragment
            )
        }
    }

    override fun onStop() {
        super.onStop()
        binding?.run {
            adViewParent.viewTreeObserver?.takeIf { it.isAlive }?.removeOnScrollChangedListener(
                this@BannerAdFragment
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view, so onScrollChanged and the lifecycle removals do nothing until
        // onCreateView runs again.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets a recreated fragment skip an impression this slot already sent.
        outState.putBoolean(KEY_IMPRESSION_FLAG, impressionSent)
    }

    override fun onScrollChanged() {
        binding?.run {
            // With no scrollable ancestor found, visibility cannot be judged and nothing is sent.
            val view = AdFragment.scrollableParent(adViewParent) ?: return
            AdFragment.calculateLocationOnScreen(view, location, parentRect)
            AdFragment.calculateLocationOnScreen(adViewParent, location, viewRect)

            // Rect.intersect needs a real overlap. A parent spanning y 200 to 1800 and an ad from
            // 1700 to 1950 overlap, but an ad starting at 1800 does not.
            if (parentRect.intersect(viewRect) && adView != null && !impressionSent) {
                // The flag is set before the event check, so a slot with no event name, or one
                // whose context is gone, still uses up its only chance.
                impressionSent = true
                if (impressionEvent.isNotEmpty()) {
                    Logger2.debug("BCAds") {
                        "Running ad tracker. " +
                                "Event = $impressionEvent. " +
                                "TodayStageName = $todayStageName. " +
                                "ContentStageName = $contentStageName"
                    }

                    val user = UserSession.currentUser()
                    // A signed-out user is sent with an empty stage.
                    val stageName = user?.stageLabel ?: ""
                    // The ad cell's impression event (e.g. mrec_ad_cell_viewed) with the
                    // user's stage as its phase, today's stage and the content's stage.
                    context?.let {
                        FirebaseUtil.sendAdCellViewedEvent(it, impressionEvent, stageName, todayStageName, contentStageName)
                    }
                }
            }
        }
    }

    /**
     * Requests the banner for this slot and shows it in the footer container; without an ad the
     * container and its parent are hidden.
     */
    override fun loadAd(request: AdRequest) {
        // Requests that are not banners are ignored, as are calls made while the fragment has no
        // context.
        val banner = request as? AdRequest.Banner ?: return
        val context = context ?: return
        Advertisement.bannerAd(banner, this).loadAd(context, object : AdRendererListener {
            override fun onBannerAd(ad: AdManagerAdView?, request: AdRequest.Banner) {
                // The answer can arrive after the view is destroyed; it is then dropped, and
                // adView keeps its earlier value.
                val view = view ?: return
                // ad may be null here, which also stops onScrollChanged from sending an
                // impression.
                adView = ad
                AdHelper.loadViewWithBannerAd(
                    view.context,
                    ad,
                    view.findViewById(R.id.footer_ad_container),
                    view.findViewById(R.id.footerAdInfoIcon),
                    view.findViewById(R.id.adFooterParentLayout),
                    request,
                    application.datastore.isShowAdParams()
                )
            }
        })
    }

    override fun hide() {
        // Hides the whole slot; before onCreateView, or after the view is destroyed, this does
        // nothing.
        view?.visibility = View.GONE
    }

    /**
     * Shows a banner that the host loaded itself for [request] (the stage screen loads one ad for
     * its banner and native slots), in the footer container as loadAd does.
     */
    fun displayAd(ad: AdManagerAdView, request: AdRequest) {
        // As in loadAd, a non-banner request is ignored, and nothing changes while there is no
        // view, not even adView.
        val banner = request as? AdRequest.Banner ?: return
        val view = view ?: return
        adView = ad
        AdHelper.loadViewWithBannerAd(
            view.context,
            ad,
            view.findViewById(R.id.footer_ad_container),
            view.findViewById(R.id.footerAdInfoIcon),
            view.findViewById(R.id.adFooterParentLayout),
            banner,
            application.datastore.isShowAdParams()
        )
    }

    /** Removes the banner shown, so the slot stays empty until the next displayAd or loadAd. */
    fun clearAd() {
        // With adView null, scrolling sends no impression until a new banner is set.
        adView = null
        view?.findViewById<ViewGroup>(R.id.footer_ad_container)?.removeAllViews()
    }

    override fun onStart() {
        super.onStart()
        binding?.run {
            // Paired with the removal in onStop, so each start registers the listener once.
            adViewParent.viewTreeObserver?.takeIf { it.isAlive }?.addOnScrollChangedListener(
                this@BannerAdFragment
            )
        }
    }

    companion object {
        private const val KEY_IMPRESSION_FLAG = "key_impression_flag"
        private const val ARG_IMPRESSION_EVENT = "arg_impression_event"
        private const val ARG_TODAY_STAGE_NAME = "arg_today_stage_name"
        private const val ARG_CONTENT_STAGE_NAME = "arg_content_stage_name"

        /** A banner slot; an empty impression event (the default) sends no impression. */
        @JvmStatic
        fun instance(
            impressionEvent: String = "",
            todayStageName: String = "",
            contentStageName: String = "",
        ): BannerAdFragment = BannerAdFragment().apply {
            // Arguments survive recreation of the fragment, and onCreate reads them back with ""
            // as the fallback.
            arguments = Bundle().apply {
                putString(ARG_IMPRESSION_EVENT, impressionEvent)
                putString(ARG_TODAY_STAGE_NAME, todayStageName)
                putString(ARG_CONTENT_STAGE_NAME, contentStageName)
            }
        }
    }
}
