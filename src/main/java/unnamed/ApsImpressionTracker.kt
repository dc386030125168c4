/*
 * Reports an APS impression-pixel result as a custom metric event; a bidder of "x" gives the name
 * "x_AAX_IMP_PXL", tagged with the result's text.
 */
package unnamed

import com.amazon.aps.ads.ApsAd
import com.amazon.aps.shared.ApsMetrics
import com.amazon.aps.shared.util.ApsResult

class ApsImpressionTracker(@JvmField val ad: ApsAd) {
    fun reportImpression(apsResult: ApsResult, enableHooks: Boolean?) {
        val metricName = String.format("%s_AAX_IMP_PXL", ad.bidder)
        val metricTagValue = apsResult.toString()
        ApsMetrics.customEvent(null, metricName, metricTagValue)
    }
}
