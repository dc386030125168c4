/*
 * Applies a value to an offers tracking holder's state, chosen by kind. Kind 0 stores a non-null
 * User. Any other kind takes the LeadGenOffer items of an ApiSuccess and logs them; other values
 * are ignored.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.offer.LeadGenOffer

class OffersTrackingLambda(
    val owner: OffersTrackingHolder,
    val kind: Int
) {
    suspend operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val user = value as User? ?: return
                owner.trackingState.user = user
            }
            else -> {
                val data = value as ConsentFeedData?
                if (data !is ApiSuccess<*>) return
                val offers = (data.data as Iterable<*>).filterIsInstance<LeadGenOffer>()
                Logger2.e("OffersTrackingManager", null, LogMessageLambda(3, offers))
                // Clearing first means offers missing from this result leave no entries, and each
                // new entry gets the offer's list position.
                owner.trackingState.trackingData.clear()
                offers.forEachIndexed { index, offer ->
                    owner.trackingState.trackingData.put(offer, OffersTrackingState.createTrackingEntry(offer, index))
                }
            }
        }
    }
}
