package unnamed

import com.adsbynimbus.NimbusError
import com.fenvetix.abtests.entity.NativeTour
import com.fenvetix.abtests.entity.RemoteConfigVariant
import com.fenvetix.pregbaby.api.model.offer.BountyOffer
import com.fenvetix.pregbaby.ui.nochild.NoChildActivity

/** Lazily builds log messages and small values; [kind] selects which one. */
class LogMessageSupplier(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function0<Any?> {

    /**
     * Each kind casts target to its own type. A mismatched target throws ClassCastException.
     */
    override fun invoke(): Any? {
        val target = this.target
        when (kind) {
            11 -> return "onClaimOutOfStock: reward=" + target
            22 -> {
                // A null tour or a null interval falls back to 5000 ms.
                // AppViewModel4's screen store: its remote config's native tour variant.
                val tour = ((target as ScreenStore).tracker.nativeTourVariant.value
                    as RemoteConfigVariant<*>).data as NativeTour?
                val interval: Long
                if (tour != null) {
                    val tourInterval = tour.autoScrollInterval
                    if (tourInterval != null) {
                        // Only values from 1000 to 30000 ms inclusive are kept. For example, 500
                        // gives 5000, 30000 stays 30000, and 30001 gives 5000.
                        interval = if (1000L > tourInterval || tourInterval >= 30001L) 5000L else tourInterval
                    } else {
                        interval = 5000L
                    }
                } else {
                    interval = 5000L
                }
                return interval
            }
            else -> {
                val offer = target as BountyOffer
                // The bounty's CTA opens its tracked URL.
                return "onBountyOfferCtaClick: " + offer.id + ": " + offer.trackingUrl
            }
        }
    }
}
