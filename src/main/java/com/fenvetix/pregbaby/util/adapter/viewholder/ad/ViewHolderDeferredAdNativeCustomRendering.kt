/*
 * Shows a native ad as a deferred list item whose layout is built by the caller. loadAd requests a
 * native ad for the stored request, and the listener passes the NativeAdDelegate, possibly null,
 * to onAdLoaded. createAdView leaves building the view entirely to the supplied adBinder. Attach
 * and detach do nothing, and only removal acts, destroying the ad before the base cleanup runs.
 */
package com.fenvetix.pregbaby.util.adapter.viewholder.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.customrendering.NativeAdDelegate
import com.fenvetix.advertisement.renderer.AdRendererListener

class ViewHolderDeferredAdNativeCustomRendering(
    request: AdRequest.Native,
    private val adBinder: AdBinder<*>
) : ViewHolderDeferredAd<NativeAdDelegate>() {
    private val nativeRequest: AdRequest.Native = request

    private val rendererListener = object : AdRendererListener {
        override fun onNativeAd(ad: NativeAdDelegate?, request: AdRequest.Native) =
            onAdLoaded(ad = ad)
    }

    override fun loadAd(context: Context, lifecycleOwner: LifecycleOwner) =
        Advertisement.nativeAd(request = nativeRequest, lifecycleOwner = lifecycleOwner)
            .loadAd(context = context, listener = rendererListener)

    override fun onAttached() {
        // NOOP
    }

    override fun onDetached() {
        // NOOP
    }

    override fun onRemoved() {
        // The safe call covers removal when no ad has been loaded.
        ad?.destroy()
        super.onRemoved()
    }

    override fun createAdView(container: ViewGroup, ad: NativeAdDelegate): View =
        adBinder.bind(container, ad)
}
