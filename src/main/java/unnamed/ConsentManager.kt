package unnamed

import android.content.Context
import com.fenvetix.pregbaby.PregBabyApplication

/** Reads the current member's consent choices from the app's datastore. */
object ConsentManager {

    /**
     * True when the current member has opted out of [type]. ZdCore follows the ad choice setting:
     * opted out when interest-based ads are off (ZdCoreViewModel reports the same is_optout).
     */
    @JvmStatic
    fun isOptedOut(context: Context, type: ConsentType): Boolean {
        val app = context.applicationContext as PregBabyApplication
        // The member is the user the GraphQL login stores (it sets no REST member); the ad choice
        // is kept under its legacy id (AdChoiceFragment).
        val member = AppUtils5.getAppState()
        return when (type) {
            ConsentType.ZdCore -> member != null && !app.datastore.isInterestBasedAdsOn(member.legacyId)
        }
    }
}
