package unnamed

import android.net.ConnectivityManager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.constraints.ConstraintListener

/**
 * WorkManager internals run lazily: kind 23 the shared network callback's unregister when its last
 * listener leaves, any other kind a task against the work database. Library code that R8 had
 * merged into CaseFunction (kinds 23 and 25); no app code reaches it, and it stays out.
 */
class WorkConstraintTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            23 -> unregisterNetworkCallback()
            else -> runWithDatabase()
        }

    private fun unregisterNetworkCallback(): Any? {
        val listener = first as ConstraintListener<*>
        val connectivityManager = second as ConnectivityManager
        // The lock guards the shared request set and callback state against concurrent register
        // and unregister calls.
        synchronized(SharedNetworkState.lock) {
            val requests = SharedNetworkState.requests
            requests.remove(listener)
            // The shared callback is unregistered only when the last listener leaves. The cached
            // network state is then cleared so the next registration starts fresh.
            if (requests.isEmpty()) {
                LogFactory.get().debug(NetworkConstraintTags.TAG, "NetworkRequestConstraintController unregister shared callback")
                connectivityManager.unregisterNetworkCallback(SharedNetworkState.callback)
                SharedNetworkState.currentNetwork = null
                SharedNetworkState.currentCapabilities = null
                SharedNetworkState.registered = false
            }
        }
        return Unit
    }

    private fun runWithDatabase(): Any? {
        val taskExecutionLambda = first as ToStringLambda
        val workDatabase1 = second as WorkDatabase
        // Runs the lambda against the given database and returns its result.
        return taskExecutionLambda.invoke(workDatabase1)
    }
}
