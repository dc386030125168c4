/*
 * Keeps at most one loaded ad per renderer, passes it to an AdRendererListener, and destroys it
 * when it is replaced, when loading fails, or when the owner is destroyed. Subclasses implement
 * loadAd and report results through deliverAd or deliverError. deliverAd records the ad and
 * request in currentAd and currentRequest, which recycleAd, pauseBannerAd and resumeBannerAd then
 * read. When observation is enabled, the owner's lifecycle drives resume, pause and recycle of the
 * held ad. Results reach the listener only while the owner is at least CREATED.
 */
package com.fenvetix.advertisement.renderer

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.advertisement.customrendering.NativeAdDelegate
import com.fenvetix.advertisement.describe
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

abstract class AdRenderer(
    protected val lifecycleOwner: LifecycleOwner,
    observeLifecycle: Boolean = true,
) {

    /**
     * With observeLifecycle false no observer is added, so banners are never paused or resumed and
     * recycleAd must be called directly.
     */
    init {
        if (observeLifecycle) {
            lifecycleOwner.lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        this@AdRenderer.resumeBannerAd()
                    }

                    override fun onPause(owner: LifecycleOwner) {
                        this@AdRenderer.pauseBannerAd()
                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        // Destroying the owner destroys the held ad, so a banner view or native ad
                        // does not outlive its owner.
                        this@AdRenderer.recycleAd()
                    }
                }
            )
        }
    }

    abstract fun loadAd(context: Context, listener: AdRendererListener)

    /**
     * Typed Any because it may hold a banner view, an interstitial or a native ad, which share no
     * common type here; it is null when nothing is held.
     */
    private var currentAd: Any? = null

    private var currentRequest: AdRequest? = null

    /**
     * CREATED or later includes STARTED and RESUMED but excludes INITIALIZED and DESTROYED, so
     * results arriving after onDestroy are dropped.
     */
    private fun isOwnerCreated(
        owner: LifecycleOwner,
    ): Boolean {
        return owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }

    /**
     * Builds a log label such as Banner[size](pos=..., spot=...), and a key missing from the
     * targeting bundle prints as null.
     */
    private fun describeRequest(
        request: AdRequest
    ): String {
        val adType = when (request) {
            is AdRequest.Banner -> "Banner[${request.adSize}]"
            is AdRequest.Html -> "Html"
            is AdRequest.Interstitial -> "Interstitial"
            is AdRequest.Native -> "Native"
            is AdRequest.Video -> "Video"
        }
        val params = request.targetingBundle
        return "$adType(pos=${params.getString("pos")}, spot=${params.getString("spot")})"
    }

    protected fun deliverAd(
        ad: Any,
        request: AdRequest,
        listener: AdRendererListener
    ) {
        // Destroys any previously delivered ad other than this one first, so this renderer holds
        // at most one ad at a time.
        if (ad !== currentAd) recycleAd()

        // Stored before the owner check so that the recycleAd in the else branch below finds this
        // ad and destroys it.
        currentAd = ad
        currentRequest = request

        fun deliver(
            ad: Any,
            request: AdRequest,
        ) {
            if (Advertisement.LOGS_ENABLED) Log.i("BCAds", "${describeRequest(request)} ad success")
            // The ad's runtime type selects the callback, and the request is cast to the matching
            // subtype, so a banner view paired with a non-Banner request fails the cast.
            when (ad) {
                is AdManagerAdView -> listener.onBannerAd(ad, request as AdRequest.Banner)
                is AdManagerInterstitialAd -> listener.onInterstitialAd(ad, request as AdRequest.Interstitial)
                is NativeCustomFormatAd -> listener.onNativeAd(NativeAdDelegate.create(ad), request as AdRequest.Native)
                else -> throw IllegalStateException("Cannot deliver result for request: ${request.javaClass.simpleName}, unknown ad: ${ad.javaClass.simpleName}")
            }
        }

        if (isOwnerCreated(lifecycleOwner)) {
            deliver(ad, request)
        } else {
            // Nothing was called, so we need to recycle the ad ourself
            recycleAd()
        }
    }

    /**
     * A null error is accepted and still produces a null-ad callback.
     */
    protected fun deliverError(
        error: LoadAdError?,
        request: AdRequest,
        listener: AdRendererListener
    ) {
        fun deliver(request: AdRequest) {
            if (Advertisement.LOGS_ENABLED) Log.e("BCAds", "${describeRequest(request)} ad error: ${error.describe()}")
            // Any previously held ad is destroyed before the null result is reported, so after an
            // error the renderer holds nothing.
            recycleAd()
            // Banner, Interstitial and Native report failure as a null ad, while Html and Video
            // have no such callback and throw.
            when (request) {
                is AdRequest.Banner -> listener.onBannerAd(null, request)
                is AdRequest.Interstitial -> listener.onInterstitialAd(null, request)
                is AdRequest.Native -> listener.onNativeAd(null, request)
                is AdRequest.Html, is AdRequest.Video -> throw IllegalStateException("Cannot deliver result for request: ${request.javaClass.simpleName}")
            }
        }

        // When the owner is below CREATED the error is dropped with no logging and no recycling.
        if (isOwnerCreated(lifecycleOwner)) {
            deliver(request)
        }
    }

    /**
     * Does nothing when no ad is held, so repeated calls are harmless.
     */
    fun recycleAd() {
        currentAd?.let { ad ->
            if (Advertisement.LOGS_ENABLED) {
                val adType = when (ad) {
                    is AdManagerAdView -> "Banner"
                    is NativeCustomFormatAd -> "Native"
                    else -> ad.javaClass.simpleName
                }
                Log.i("BCAds", "Recycle $adType: ${currentRequest?.let { it.describe() }}")
            }

            // Fields are cleared before destroying, so the renderer is empty even if destroy
            // throws, and a repeat call finds nothing.
            currentAd = null
            currentRequest = null
            try {
                // Banners are detached from their parent layout and then destroyed, while
                // interstitials reach the else branch and are only logged.
                when (ad) {
                    is AdManagerAdView -> {
                        (ad.parent as? ViewGroup)?.removeView(ad)
                        ad.destroy()
                    }
                    is NativeCustomFormatAd -> ad.destroy()
                    else -> if (Advertisement.LOGS_ENABLED) Log.w("BCAds", "Cannot recycle ${ad.javaClass.simpleName} in ${lifecycleOwner.javaClass.simpleName}")
                }
            } catch (e: Throwable) {
                // Failures while detaching or destroying are logged and never rethrown, so callers
                // such as onDestroy and deliverAd do not see them.
                if (Advertisement.LOGS_ENABLED) Log.e("BCAds", "While recycling ad: $ad", e)
            }
        }
    }

    /**
     * Only a held banner view is paused; interstitial and native ads are left as they are.
     */
    private fun pauseBannerAd() {
        (currentAd as? AdManagerAdView)?.let { ad ->
            ad.pause()
            if (Advertisement.LOGS_ENABLED) Log.i("BCAds", "Pause banner ad: ${currentRequest?.let { request -> request.describe() }}")
        }
    }

    /**
     * Mirrors pauseBannerAd on onResume and does nothing when no banner is held.
     */
    private fun resumeBannerAd() {
        (currentAd as? AdManagerAdView)?.let { ad ->
            ad.resume()
            if (Advertisement.LOGS_ENABLED) Log.i("BCAds", "Resume banner ad: ${currentRequest?.let { request -> request.describe() }}")
        }
    }
}
