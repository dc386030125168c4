/*
 * Builds ad renderers for banner, native, interstitial and mixed request lists, sets up the
 * Google, Amazon and Prebid SDKs, and holds the app-wide parameters. Any list that contains a
 * banner goes through AmazonBiddingWrapper, which hands a request builder to a factory lambda that
 * creates the renderer. Other lists get a fresh AdManagerAdRequest.Builder directly. appParams can
 * be read from anywhere but only invalidateAppParameters replaces it, always as a whole copy.
 */
package com.fenvetix.advertisement

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.fenvetix.advertisement.renderer.AdRenderer
import com.fenvetix.advertisement.renderer.AmazonBiddingWrapper
import com.fenvetix.advertisement.renderer.BannerAdRenderer
import com.fenvetix.advertisement.renderer.InterstitialAdRenderer
import com.fenvetix.advertisement.renderer.MultipleRequestsAdRenderer
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest

import org.prebid.mobile.Host
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams

object Advertisement {

  const val LOG_TAG = "BCAds"

  /**
   * Starts with empty ids, environment "prod", null optional fields and "0" children until
   * invalidateAppParameters replaces it.
   */
  var appParams = AppParams("", "", "prod", null, null, "", "", "", "0")
    private set

  fun ads(requests: List<AdRequest>, lifecycleOwner: LifecycleOwner): AdRenderer {

    // One banner anywhere in the list is enough to use the Amazon wrapper: [Native, Banner] is
    // wrapped, [Native] is not.
    if (requests.any { it is AdRequest.Banner }) {
      return AmazonBiddingWrapper(requests, lifecycleOwner) { adBuilder ->
        MultipleRequestsAdRenderer(requests, lifecycleOwner, adBuilder)
      }
    }

    return MultipleRequestsAdRenderer(requests, lifecycleOwner, AdManagerAdRequest.Builder())
  }

  fun bannerAd(request: AdRequest.Banner, lifecycleOwner: LifecycleOwner): AdRenderer {

    // The wrapper supplies the request passed to this lambda, so it is the wrapper that creates
    // the banner renderer, not this method.
    return AmazonBiddingWrapper(listOf(request), lifecycleOwner) { dfpAdRequest ->
      BannerAdRenderer(request, lifecycleOwner, dfpAdRequest)
    }
  }

  @Suppress("UNUSED_PARAMETER")
  fun initAdSDKs(
    appKey: String,
    prebidAccountId: String,
    context: Context,
    domain: String,
    storeUrl: String,
    testMode: Boolean,
  ) {
    MobileAds.initialize(context)
    AdRegistration.getInstance(appKey, context)
    AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
    AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
    PrebidMobile.setPbsDebug(false)
    PrebidMobile.setApplicationContext(context)
    PrebidMobile.setPrebidServerAccountId(prebidAccountId)
    PrebidMobile.setPrebidServerHost(Host.RUBICON)
    TargetingParams.setBundleName(context.packageName)
    TargetingParams.setDomain(domain)
    TargetingParams.setStoreUrl(storeUrl)
  }

  fun interstitialAd(
    request: AdRequest.Interstitial,
    lifecycleOwner: LifecycleOwner
  ): AdRenderer {
    return InterstitialAdRenderer(request, lifecycleOwner)
  }

  fun invalidateAppParameters(
    adUnitId: String,
    prebidConfigId: String,
    @AdConstants.BCAdEnvironment environment: String,
    phase: String?,
    userStage: String?,
    globalAuthId: String?,
    appVersion: String,
    noOfChildren: String,
  ) {
    appParams =
      appParams.copy(
        adUnitId = adUnitId,
        prebidConfigId = prebidConfigId,
        environment = environment,
        phase = phase,
        userStage = userStage,
        globalAuthId = globalAuthId,
        publishedProvidedIdHash =
          if (globalAuthId == appParams.globalAuthId) {
            appParams.publishedProvidedIdHash
          } else {
            sha256hash(globalAuthId)
          },
        appVersion = appVersion,
        noOfChildren = noOfChildren
      )
  }
  /**
   * Unlike banner lists, native requests skip the Amazon wrapper and use a plain builder.
   */
  fun nativeAd(request: AdRequest.Native, lifecycleOwner: LifecycleOwner): AdRenderer {
    return MultipleRequestsAdRenderer(listOf(request), lifecycleOwner, AdManagerAdRequest.Builder())
  }

  @JvmField val LOGS_ENABLED: Boolean = false
}
