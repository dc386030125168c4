/*
 * Handles the arrival of the Remote Config interop by adding the subscriber to the config's
 * rollouts handler and starting a fetch. Once the fetch succeeds, its result goes to a listener on
 * the handler's executor. The registration is logged only when debug logging is on for the
 * Crashlytics tag.
 */
package unnamed

import android.util.Log
import java.util.concurrent.Executor

/** Crashlytics' registration of a Remote Config rollouts subscriber, R8 merged into CallbackDispatcher2; split by role, a Firebase internal that no app code constructs. */
class RolloutsSubscriberRegistration(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ProviderCallback {

    override fun handle(provider: ComponentProvider) {
        val subscriber = target as RolloutsSubscriber
        val firebaseRemoteConfig = (provider.get() as RolloutsInterop).getConfig()
        val firebaseRemoteConfig2 = firebaseRemoteConfig.rolloutsHandler
        (firebaseRemoteConfig2.subscribers as MutableSet<Any?>).add(subscriber)

        val acquisitionClient = firebaseRemoteConfig2.fetcher as RolloutsFetcher
        val fetchDeviceCaptureState = acquisitionClient.fetch()
        // The listener is added only for success, so a failed fetch sends the subscriber nothing
        // from this call.
        fetchDeviceCaptureState.addOnSuccessListener(
            firebaseRemoteConfig2.executor as Executor,
            RolloutsUpdateListener(
                firebaseRemoteConfig2,
                19,
                fetchDeviceCaptureState,
                subscriber
            )
        )
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registering RemoteConfig Rollouts subscriber",
                null
            )
        }
    }
}
