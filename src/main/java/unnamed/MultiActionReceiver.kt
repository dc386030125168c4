package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The type fixed at construction decides which broadcast this instance handles: 0 is the consent
 * SDK's broadcast. (The ad measurement SDKs' receivers, types 1 and up, which R8 had merged in, stand
 * in MeasurementBroadcastReceiver.)
 */
class MultiActionReceiver(val type: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            0 -> {
                Logger2.e("OneTrustManager", null) { "$intent" }
                if (context == null) {
                    return
                }

                val action = intent?.action

                // The action is matched against both event enums only for logging.
                // onConsentChanged runs for any action, matched or not.
                val oneTrustUxEvent = OneTrustUxEvent.entries.firstOrNull { it.id == action }
                val oneTrustSdkEvent = OneTrustSdkEvent.entries.firstOrNull { it.id == action }

                Logger2.e("OneTrustManager", null) { "$oneTrustUxEvent, $oneTrustSdkEvent" }

                // A null context returns before this line, but a null intent still reaches it.
                OneTrustManager.onConsentChanged()
            }
        }
    }
}
