package unnamed

import android.content.Context
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

/** The consent SDK as the ads configuration reads it (the user's consent per category). */
object ConsentHelper {

    /** The consent SDK over the application context. */
    @JvmStatic
    fun getConsentSdk(context: Context): OTPublishersHeadlessSDK = OTPublishersHeadlessSDK(context.applicationContext)
}
