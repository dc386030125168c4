/*
 * Turns an ad model into Vungle ads for the Nimbus SDK. render picks an ad type from the model's
 * extras and type string, builds a native ad or a sized banner view, reports it to the listener
 * and loads it. createAd builds a rewarded or regular loader wrapped in VungleAdv. Both catch
 * every exception: render reports it as a renderer error, and createAd logs it and returns null.
 */
package unnamed

import android.content.Context
import com.adsbynimbus.NimbusError

/**
 * Renders and loads Vungle ads.
 */
public object VungleRenderer : AdRenderer, AdLoader {

    override fun render(model: AdModel, container: OptimizedAdContainer, listener: AdListener) {
        // Exceptions thrown anywhere here, during construction or load, go to the listener, which
        // is cast to AdErrorListener, as a renderer error naming the ad URL.
        @Suppress("unused") runCatching {
            // The rewarded extra wins over the type string, and unknown types fall back to Static;
            // in render every non-native type, rewarded included, becomes a banner view.
            val adType = when {
                model.extras["is_rewarded"].toBoolean() -> AdType.Rewarded
                model.type() == "static" -> AdType.Static
                model.type() == "video" -> AdType.Video
                model.type() == "native" -> AdType.Native
                else -> AdType.Static
            }

            when (adType) {
                AdType.Native -> com.vungle.ads.b(
                    container.context,
                    model.url,
                ).apply {
                    val moPubNativeAd = MoPubNimbusNativeAd(container, this)
                    val nativeAdWrapper = NativeAdWrapper(moPubNativeAd)
                    val nimbusNativeAd = VungleNimbusNativeAd(model, nativeAdWrapper)
                    adListener = nimbusNativeAd
                    // The listener learns of the native ad before load is called, and a blank
                    // title reaches load as null.
                    listener.onAdRendered(nimbusNativeAd)
                }.load(model.title.takeUnless { it.isBlank() })
                else -> com.vungle.ads.c(
                    container.context,
                    model.url,
                    when (model.count) {
                        // count acts as height and level as width: 300 by 50 and 320 by 50 get the
                        // named banners, heights 90 and 250 get the leaderboard and MREC whatever
                        // the width, and anything else, such as 728 by 50, gets a custom size.
                        50 -> when (model.level) {
                            300 -> AdSize.BANNER_SHORT
                            320 -> AdSize.BANNER
                            else -> AdSize.getAdSizeWithWidthAndHeight(model.level, model.count)
                        }
                        90 -> AdSize.BANNER_LEADERBOARD
                        250 -> AdSize.MREC
                        else -> AdSize.getAdSizeWithWidthAndHeight(model.level, model.count)
                    }
                ).apply {
                    val nimbusAdView = VungleNimbusAdView(model, container, this)
                    // The view is added to the container before the listener is notified and
                    // before load starts.
                    container.addView(this)
                    listener.onAdRendered(nimbusAdView)
                }.load(model.title.takeUnless { it.isBlank() })
            }
        }.onFailure {
            (listener as AdErrorListener).onError(NimbusError(NimbusError.a.RENDERER_ERROR, "Error loading Vungle Ad ${model.url}", it))
        }
    }

    override fun createAd(model: AdModel, context: Context): AdListenerBase? = runCatching {
        val adType = when {
            model.extras["is_rewarded"].toBoolean() -> AdType.Rewarded
            model.type() == "static" -> AdType.Static
            model.type() == "video" -> AdType.Video
            model.type() == "native" -> AdType.Native
            else -> AdType.Static
        }

        when (adType) {
            // requireNotNull throws on a null URL, and runCatching turns that, like any other
            // failure, into a logged error and a null result.
            AdType.Rewarded -> RewardedAd(context, requireNotNull(model.url))
            else -> VungleAdLoader(context, requireNotNull(model.url))
        }.let { VungleAdv(model, it, model.title) }
    }.onFailure {
        Logger.error("Error loading Vungle Ad: ${it.localizedMessage}")
    }.getOrNull()
}
