package unnamed

import android.net.ConnectivityManager
import kotlin.jvm.internal.Ref

/**
 * WorkManager's network constraint controller: unregisters its network callback when it was
 * registered. Library code that R8 had merged into DeferredTask (kind 10); no app code reaches it,
 * the build uses WorkManager's own, and it stays out.
 */
class NetworkCallbackUnregisterTask(val first: Any?, val second: Any?, val third: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        val registered = first as Ref.BooleanRef
        val manager = second as ConnectivityManager
        val callback = third as ConstraintNetworkCallback
        // Unregistering a callback that was never registered throws IllegalArgumentException,
        // so the flag guards the call.
        if (registered.element) {
            androidx.work.Logger.get().debug(NetworkRequestConstraints.TAG, "NetworkRequestConstraintController unregister callback")
            manager.unregisterNetworkCallback(callback)
        }
        return Unit
    }
}
