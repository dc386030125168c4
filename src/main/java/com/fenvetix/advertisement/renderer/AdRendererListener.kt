/*
 * Interface through which renderers hand back results, one method per ad kind, each paired with
 * its request; every method has an empty default body, so implementers override only the kinds
 * they use.
 */
package com.fenvetix.advertisement.renderer

import com.fenvetix.advertisement.AdRequest
import com.fenvetix.advertisement.customrendering.NativeAdDelegate
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

interface AdRendererListener {
    open fun onBannerAd(ad: AdManagerAdView?, request: AdRequest.Banner) {}
    open fun onInterstitialAd(ad: AdManagerInterstitialAd?, request: AdRequest.Interstitial) {}
    open fun onNativeAd(ad: NativeAdDelegate?, request: AdRequest.Native) {}
}
