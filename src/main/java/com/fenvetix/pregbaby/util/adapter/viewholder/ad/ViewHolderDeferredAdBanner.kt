/*
 * Loads a banner ad and shows the AdManagerAdView itself, resuming and pausing it as the holder
 * attaches and detaches. The listener passes every result, including null, to onAdLoaded.
 */
package com.fenvetix.pregbaby.util.adapter.viewholder.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.renderer.AdRendererListener
import com.google.android.gms.ads.admanager.AdManagerAdView

class ViewHolderDeferredAdBanner(
    private val adRequest: AdRequest.Banner,
) : ViewHolderDeferredAd<AdManagerAdView>() {
    /**
     * Because the ad is the view, addAdView first detaches it from any earlier container.
     */
    override fun createAdView(container: ViewGroup, ad: AdManagerAdView): View = ad

    override fun onAttached() {
        ad?.resume()
    }

    override fun onDetached() {
        ad?.pause()
    }

    private val adListener = object : AdRendererListener {
        override fun onBannerAd(ad: AdManagerAdView?, request: AdRequest.Banner) {
            onAdLoaded(ad)
        }
    }

    override fun loadAd(context: Context, lifecycleOwner: LifecycleOwner) {
        Advertisement.bannerAd(adRequest, lifecycleOwner).loadAd(context, adListener)
    }

    override fun onRemoved() {
        // The pause must come before super.onRemoved(), which sets ad to null.
        ad?.pause()
        super.onRemoved()
    }
}
