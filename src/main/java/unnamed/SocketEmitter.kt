/*
 * Keeps a queue of listeners per event in concurrent collections, so listeners can be added,
 * removed and dispatched from different threads. One-shot listeners are wrapped, and
 * removeListener still finds them by the callback they wrap.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Named events and their listeners: dispatchEvent calls every listener of the event, a one-shot
 * listener removes itself on its first call.
 */
open class SocketEmitter {

    private val listeners = ConcurrentHashMap<String, ConcurrentLinkedQueue<JsCallback>>()

    fun addListener(event: String, listener: JsCallback) {
        // putIfAbsent settles two first adds racing on one event: the loser drops its new queue
        // and adds to the stored one, so no listener is lost.
        var queue = listeners[event]
        if (queue == null) {
            queue = ConcurrentLinkedQueue()
            val existing = listeners.putIfAbsent(event, queue)
            if (existing != null) {
                queue = existing
            }
        }
        queue.add(listener)
    }

    fun addOneShotListener(event: String, listener: JsCallback) {
        addListener(event, SelfRemovingListener(this, event, listener))
    }

    fun dispatchEvent(event: String, vararg args: Any?) {
        val queue = listeners[event] ?: return
        for (listener in queue) {
            listener.call(*args)
        }
    }

    fun removeListener(event: String, listener: JsCallback) {
        val queue = listeners[event] ?: return
        val iter = queue.iterator()
        while (iter.hasNext()) {
            val current = iter.next()
            // Only the first match is removed, and a wrapped one-shot listener matches by its
            // delegate.
            if (listener == current || (current is SelfRemovingListener && listener == current.delegate)) {
                iter.remove()
                return
            }
        }
    }
}
