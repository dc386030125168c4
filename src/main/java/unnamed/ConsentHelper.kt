package unnamed

import android.content.Context
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

/**
 * The consent SDK's entry point for the app's own code (the ad setup reads the targeting group's
 * status from it): one SDK instance for the process, made over the application context.
 */
object ConsentHelper {
    @Volatile
    private var sdk: OTPublishersHeadlessSDK? = null

    @JvmStatic
    fun getConsentSdk(context: Context): OTPublishersHeadlessSDK = sdk ?: synchronized(this) {
        sdk ?: OTPublishersHeadlessSDK(context.applicationContext).also { sdk = it }
    }
}
