package unnamed

import android.os.Messenger

/**
 * Drops a media browser connection keyed by its messenger. It was kind 18 of AutoScrollRunnable.
 */
class MessengerDisconnectRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val holder = this.target as MessengerHolder
        val connections = holder.service.connections
        val callbacks = holder.callbacks
        // Connections are keyed by the messenger's binder.
        connections.remove((callbacks.messenger as Messenger).binder)
    }
}
