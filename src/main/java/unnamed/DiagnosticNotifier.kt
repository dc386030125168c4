package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * The analytics tracker's in-process notification centre: observers register for a notification
 * type ("SnowplowTrackerDiagnostic" for the diagnostic error events, "SnowplowInstallTracking" for the install event) and each [post] of that type
 * hands them its data, on the posting thread.
 */
object DiagnosticNotifier {

    private val observers = ConcurrentHashMap<String, CopyOnWriteArrayList<(Map<String, Any>) -> Unit>>()

    @JvmStatic
    fun addObserver(type: String, observer: (Map<String, Any>) -> Unit) {
        observers.getOrPut(type) { CopyOnWriteArrayList() }.add(observer)
    }

    @JvmStatic
    fun removeObserver(observer: (Map<String, Any>) -> Unit) {
        observers.values.forEach { it.remove(observer) }
    }

    /** Hands [data] to every observer of [type]; false when no one observes it. */
    @JvmStatic
    fun post(type: String, data: Map<String, Any>): Boolean {
        val list = observers[type] ?: return false
        if (list.isEmpty()) return false
        list.forEach { it(data) }
        return true
    }
}
