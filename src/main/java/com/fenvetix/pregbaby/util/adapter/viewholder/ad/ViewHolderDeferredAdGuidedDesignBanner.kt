/*
 * Shows a banner ad as a deferred list item. loadAd asks Advertisement for a banner for the stored
 * request, and the listener passes the resulting AdManagerAdView to onAdLoaded in the base holder.
 * createAdView then wraps the loaded view in a rounded, full-width CardView. Attaching the item
 * resumes the ad, while detaching or removing it pauses the ad, and removal also runs the base
 * cleanup.
 */
package com.fenvetix.pregbaby.util.adapter.viewholder.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.renderer.AdRendererListener
import com.fenvetix.pregbaby.util.dp
import com.google.android.gms.ads.admanager.AdManagerAdView

class ViewHolderDeferredAdGuidedDesignBanner(request: AdRequest.Banner) :
    ViewHolderDeferredAd<AdManagerAdView>() {
    private val bannerRequest: AdRequest.Banner = request

    private val rendererListener = object : AdRendererListener {
        override fun onBannerAd(ad: AdManagerAdView?, request: AdRequest.Banner) =
            onAdLoaded(ad = ad)
    }

    override fun loadAd(context: Context, lifecycleOwner: LifecycleOwner) =
        Advertisement.bannerAd(request = bannerRequest, lifecycleOwner = lifecycleOwner)
            .loadAd(context = context, listener = rendererListener)

    override fun createAdView(container: ViewGroup, ad: AdManagerAdView): View {
        return CardView(ad.context).apply {
            // The 10 dp corner radius is converted to pixels through the view's context, so it
            // scales with screen density.
            radius = 10f.dp(context)
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            addView(ad)
        }
    }

    override fun onAttached() {
        // The ad property is nullable, so resume is skipped when no banner is available yet.
        ad?.resume()
    }

    override fun onDetached() {
        ad?.pause()
    }

    override fun onRemoved() {
        ad?.pause()
        super.onRemoved()
    }
}
