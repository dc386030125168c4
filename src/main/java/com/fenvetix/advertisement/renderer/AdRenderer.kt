package com.fenvetix.advertisement.renderer

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ads.AdLogFormatter
import ads.AdRequest
import ads.AdsConfig
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.l_2
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import listeners.AdRenderListener
import nativeads.NativeAdWrapper
import views.removePaddingFromParent

abstract class AdRenderer(
    protected val lifecycleOwner: LifecycleOwner,
    observeLifecycle: Boolean = true,
) {

    /**
     * Without the observer, pause, resume and recycle never run on their own, so the caller must
     * call recycleAd.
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
                        this@AdRenderer.recycleAd()
                    }
                }
            )
        }
    }

    abstract fun loadAd(context: Context, listener: AdRenderListener)

    protected fun trackAdRequested(
        request: AdRequest,
    ) {
        AdsConfig.Companion.tracker().adRequested(request)
    }

    protected fun trackAdLoaded(
        request: AdRequest,
    ) {
        AdsConfig.Companion.tracker().adLoaded(request)
    }

    protected fun trackAdFailed(
        request: AdRequest,
    ) {
        AdsConfig.Companion.tracker().adFailed(request)
    }

    protected fun trackAdImpression(
        request: AdRequest,
    ) {
        AdsConfig.Companion.tracker().adImpression(request)
    }

    protected fun trackAdClicked(
        request: AdRequest,
    ) {
        AdsConfig.Companion.tracker().adClicked(request)
    }


    private var currentAd: Any? = null

    private var currentRequest: AdRequest? = null

    private fun isOwnerCreated(
        owner: LifecycleOwner,
    ): Boolean {
        // True for CREATED, STARTED and RESUMED; false for INITIALIZED and DESTROYED.
        return owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }

    private fun describeRequest(
        request: AdRequest
    ): String {
        val adType = when (request) {
            is AdRequest.Banner -> "Banner[${request.label()}]"
            is AdRequest.Html -> "Html"
            is AdRequest.Interstitial -> "Interstitial"
            is AdRequest.Native -> "Native"
            is AdRequest.Video -> "Video"
            is AdRequest.Waterfall -> "Waterfall"
        }
        val params = request.parameters()
        // For example, a native request with pos "top" and spot "1" gives "Native(pos=top,
        // spot=1)".
        return "$adType(pos=${params.getString("pos")}, spot=${params.getString("spot")})"
    }

    protected fun deliverAd(
        ad: Any,
        request: AdRequest,
        listener: AdRenderListener
    ) {
        // Destroys any previously delivered ad first, so this renderer holds at most one ad at a
        // time.
        recycleAd()

        currentAd = ad
        currentRequest = request

        fun deliver(
            ad: Any,
            request: AdRequest,
        ) {
            if (AdsConfig.debugLogging) Log.i("BCAds", "${describeRequest(request)} ad success")
            // Any other ad type throws, after it has already been stored as the current ad.
            when (ad) {
                is AdManagerAdView -> listener.onBannerAdResult(ad, request, this)
                is AdManagerInterstitialAd -> listener.onInterstitialAdResult(ad, request, this)
                is NativeCustomFormatAd -> listener.onNativeAdResult(NativeAdWrapper.Companion.from(ad), request, this)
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

    protected fun deliverError(
        error: l_2?,
        request: AdRequest,
        listener: AdRenderListener
    ) {
        // A waterfall reports as a banner if it holds any banner request, else as native if it holds a native one
        fun deliverWaterfall(
            waterfall: AdRequest,
            reqs: List<AdRequest>,
        ) {
            // A waterfall with neither banner nor native requests gets no callback at all.
            if (reqs.any { it is AdRequest.Banner }) {
                listener.onBannerAdResult(null, waterfall, this)
            } else if (reqs.any { it is AdRequest.Native }) {
                listener.onNativeAdResult(null, waterfall, this)
            }
        }

        fun deliver(request: AdRequest) {
            if (AdsConfig.debugLogging) Log.e("BCAds", "${describeRequest(request)} ad error: ${AdLogFormatter.formatError(error)}")
            // Any ad shown by an earlier request is destroyed even though this request failed.
            recycleAd()
            // Html and Video requests throw instead of reporting a null result.
            when (request) {
                is AdRequest.Banner -> listener.onBannerAdResult(null, request, this)
                is AdRequest.Interstitial -> listener.onInterstitialAdResult(null, request, this)
                is AdRequest.Native -> listener.onNativeAdResult(null, request, this)
                is AdRequest.Waterfall -> deliverWaterfall(request, request.requests())
                is AdRequest.Html, is AdRequest.Video -> throw IllegalStateException("Cannot deliver result for request: ${request.javaClass.simpleName}")
            }
        }

        // Once the owner is destroyed, errors are dropped with no callback and no recycle.
        if (isOwnerCreated(lifecycleOwner)) {
            deliver(request)
        }
    }

    fun recycleAd() {
        currentAd?.let { ad ->
            if (AdsConfig.debugLogging) {
                val adType = when (ad) {
                    is AdManagerAdView -> "Banner"
                    is NativeCustomFormatAd -> "Native"
                    else -> ad.javaClass.simpleName
                }
                Log.i("BCAds", "Recycle $adType: ${currentRequest?.let { AdLogFormatter.formatRequest(it) }}")
            }

            // Fields are cleared before destroying, so a throwing destroy cannot leave a stale ad
            // behind and a repeat call does nothing.
            currentAd = null
            currentRequest = null
            // Failures while destroying are only logged, never rethrown to the lifecycle callback
            // or caller.
            try {
                when (ad) {
                    is AdManagerAdView -> {
                        ad.removePaddingFromParent()
                        ad.destroy()
                    }
                    is NativeCustomFormatAd -> ad.destroy()
                    else -> if (AdsConfig.debugLogging) Log.w("BCAds", "Cannot recycle ${ad.javaClass.simpleName} in ${lifecycleOwner.javaClass.simpleName}")
                }
            } catch (e: Throwable) {
                if (AdsConfig.debugLogging) Log.e("BCAds", "While recycling ad: $ad", e)
            }
        }
    }

    /**
     * Only banners react; native and interstitial ads are left as they are.
     */
    private fun pauseBannerAd() {
        (currentAd as? AdManagerAdView)?.let { ad ->
            ad.pause()
            if (AdsConfig.debugLogging) Log.i("BCAds", "Pause banner ad: ${currentRequest?.let { request -> AdLogFormatter.formatRequest(request) }}")
        }
    }

    private fun resumeBannerAd() {
        (currentAd as? AdManagerAdView)?.let { ad ->
            ad.resume()
            if (AdsConfig.debugLogging) Log.i("BCAds", "Resume banner ad: ${currentRequest?.let { request -> AdLogFormatter.formatRequest(request) }}")
        }
    }
}
