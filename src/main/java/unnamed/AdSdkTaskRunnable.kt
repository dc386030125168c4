package unnamed

import com.amazon.device.ads.DTBInterstitialActivity
import com.amazon.device.ads.DTBMetricsConfiguration
import com.amazon.device.ads.DTBMetricsProcessor

/** Amazon APS SDK internals' posted tasks (interstitial activity, metrics configuration and processor), split from CaseRunnable by role; no app caller. */
class AdSdkTaskRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            16 -> {
                DTBInterstitialActivity.a(target as DTBInterstitialActivity)
                return
            }
            17 -> {
                DTBMetricsConfiguration.a(target as DTBMetricsConfiguration)
                return
            }
            18 -> {
                DTBMetricsProcessor.b(target as DTBMetricsProcessor)
                return
            }
        }
    }
}
