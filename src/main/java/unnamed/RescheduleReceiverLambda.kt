/*
 * Checks whether an offer set has anything to show, and toggles RescheduleReceiver on or off.
 */
package unnamed

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver

internal class RescheduleReceiverLambda private constructor(private val context: Context?, private val enabled: Boolean) {
    /**
     * Built from a Context, enabled is false, so hidden offers never count.
     */
    constructor(context: Context) : this(context = context, enabled = false)

    constructor(enabled: Boolean) : this(context = null, enabled = enabled)

    suspend fun hasVisibleOffers(offers: LeadAndBountyOffers): Boolean {
        var result = offers.leadGenOffers.any { it != null && (this.enabled || !it.isHidden) }
        // Bounty offers are checked only when no lead-gen offer qualified.
        if (!result) {
            result = offers.bountyOffers.any { it != null && (this.enabled || !it.isHidden) }
        }
        return result
    }

    suspend fun reschedule(enabled: Boolean) {
        // Needs the Context constructor; the Boolean one leaves context null and this cast throws.
        setComponentEnabled(this.context as Context, RescheduleReceiver::class.java, enabled)
    }
}
