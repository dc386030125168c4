/*
 * Manages one lazily loaded ad and places it in whichever container the latest showAd call
 * supplied. showAd triggers loadAd, and the subclass reports the result through onAdLoaded.
 * onAdLoaded swaps the ad into the current container and fires the stored callback.
 * detachAdContainer keeps the ad but forgets the container, so a later showAd reattaches it
 * without reloading. onRemoved clears the container and drops the ad.
 */
package com.fenvetix.pregbaby.util.adapter.viewholder.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

/**
 * Loads an ad on the first [showAd] call and shows it in the given container once available.
 */
abstract class ViewHolderDeferredAd<T> {
    var ad: T? = null
        private set
    private var adContainer: ViewGroup? = null
    /**
     * Set once and never cleared in this class, so loadAd runs at most once per instance.
     */
    private var loadRequested = false
    private var onAdCallback: (() -> Unit)? = null

    abstract fun onAttached()
    abstract fun onDetached()
    protected abstract fun createAdView(container: ViewGroup, ad: T): View
    protected abstract fun loadAd(context: Context, lifecycleOwner: LifecycleOwner)

    fun showAd(adContainer: ViewGroup, lifecycleOwner: LifecycleOwner, onAd: () -> Unit) {
        this.adContainer = adContainer
        onAdCallback = onAd
        if (!loadRequested) {
            loadRequested = true
            loadAd(adContainer.context, lifecycleOwner)
        }

        ad?.let {
            addAdView(adContainer, it)
            onAd()
        }
    }

    private fun addAdView(container: ViewGroup, ad: T) {
        if (ad is View) {
            // detach the ad view from any previous container
            removeFromParent(ad)
        }
        val v = createAdView(container, ad)
        // A view can have only one parent, and addView throws otherwise. The created view is
        // therefore detached too, which covers a subclass that returns an already attached view.
        removeFromParent(v)
        container.addView(v)
    }

    private fun removeFromParent(view: View) {
        view.parent.let {
            if (it is ViewGroup) {
                it.removeView(view)
            }
        }
    }

    open fun onRemoved() {
        adContainer?.removeAllViews()
        ad = null
    }

    open fun detachAdContainer() {
        adContainer?.removeAllViews()
        adContainer = null

        if (ad is View) {
            removeFromParent(ad as View)
        }
    }

    fun onAdLoaded(ad: T?) {
        this.ad = ad

        // A null result only empties the container and does not invoke the callback.
        adContainer?.let { container ->
            container.removeAllViews()

            if (ad != null) {
                addAdView(container, ad)
                onAdCallback?.invoke()
            }
        }
    }
}
