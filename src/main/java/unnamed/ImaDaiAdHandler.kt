/*
 * Reports ad events through the base tracker, tagging each event with a fixed client name before
 * the shared JSON is built.
 */
package unnamed

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Locale

class ImaDaiAdHandler(bridge: PlayerScriptBridge) : AdEventTracker<Map<String, Any?>>(bridge) {

    var pendingStart = false
    var pendingEnd = false

    /**
     * A pod at offset 0 is pre-roll; a pod ending at or after content length, or at offset -1, is
     * post-roll. For example, offset 30 s + max 15 s against 45000 ms content gives 45 ≥ 45, so
     * post-roll.
     */
    override fun describePod(info: AdPodInfo): String = with(info) {
        when {
            timeOffset == 0.0 -> AdIdentity.PRE
            (timeOffset + maxDuration >= (contentProgress as VideoProgressUpdate).durationMs / 1000.0) || timeOffset == -1.0 -> AdIdentity.POST
            else -> AdIdentity.MID
        }.toString().lowercase(Locale.US)
    }

    override fun buildEventJson(
        ad: Ad?,
        params: Map<String, Any?>
    ): String {
        this.client = "IMA_DAI"
        return super.buildEventJson(ad, params)
    }
}
