/*
 * Adapts one object to three callback interfaces, each forwarding to a static media3 helper with
 * the stored host and arg plus the value passed in. accept reads host as AdsMediaSource and arg as
 * InterstitialAdData, onIterationFinished reads them as DefaultAnalyticsCollector and
 * PlayerInstance, and invoke picks its helper by kind. The casts are unchecked, so a host or arg
 * that does not match the method called throws ClassCastException only when that callback fires,
 * not at construction.
 */
package unnamed

import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource

/** media3 internals R8 merged into DispatchingAdapter (the analytics collector's listener events, HLS interstitials' ad loader); split by role, a library internal that no app code constructs. */
class MediaAnalyticsCallbacks(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val arg: Any?
) : Callback4, ChangeListener, Consumer2 {
    @Throws(Throwable::class)
    override fun accept(o: Any?) {
        HlsInterstitialsAdsLoader.b(host as AdsMediaSource, arg as InterstitialAdData, o as HlsInterstitialsAdsLoader.Listener)
    }

    /**
     * The EventFlags argument is handed on untouched and may be null.
     */
    override fun onIterationFinished(o: Any, vw: EventFlags?) {
        DefaultAnalyticsCollector.A(host as DefaultAnalyticsCollector, arg as PlayerInstance, o as AnalyticsListener, vw)
    }

    /**
     * Kinds 8, 9, 10 and 12 to 17 each pair an AnalyticsListener.EventTime host with one event
     * type; kind 11 and any other unlisted value reach the else branch, which reads arg as
     * CommandsEvent.
     */
    @Throws(Throwable::class)
    override fun invoke(o: Any) {
        when (kind) {
            8 -> {
                DefaultAnalyticsCollector.I(host as AnalyticsListener.EventTime, arg as PlaybackParamsEvent, o as AnalyticsListener)
            }

            9 -> {
                DefaultAnalyticsCollector.a(host as AnalyticsListener.EventTime, arg as TracksEvent, o as AnalyticsListener)
            }

            10 -> {
                DefaultAnalyticsCollector.d0(host as AnalyticsListener.EventTime, arg as PlayerErrorEvent, o as AnalyticsListener)
            }

            12 -> {
                DefaultAnalyticsCollector.h(host as AnalyticsListener.EventTime, arg as AudioAttributesEvent, o as AnalyticsListener)
            }

            13 -> {
                DefaultAnalyticsCollector.E(host as AnalyticsListener.EventTime, arg as MetadataEvent, o as AnalyticsListener)
            }

            14 -> {
                DefaultAnalyticsCollector.v(host as AnalyticsListener.EventTime, arg as VideoSizeEvent, o as AnalyticsListener)
            }

            // Kind 15 carries a bare list rather than an event object, and its element type is not
            // checked here.
            15 -> {
                DefaultAnalyticsCollector.M(host as AnalyticsListener.EventTime, arg as MutableList<*>, o as AnalyticsListener)
            }

            16 -> {
                DefaultAnalyticsCollector.w(host as AnalyticsListener.EventTime, arg as DeviceInfoEvent, o as AnalyticsListener)
            }

            17 -> {
                DefaultAnalyticsCollector.o(host as AnalyticsListener.EventTime, arg as TrackSelectionEvent, o as AnalyticsListener)
            }

            else -> {
                DefaultAnalyticsCollector.l0(host as AnalyticsListener.EventTime, arg as CommandsEvent, o as AnalyticsListener)
            }
        }
    }

}
