/*
 * Keeps listeners grouped by event type in a map from the enum's ordinal to a CopyOnWriteArraySet,
 * and posts notifications to the Handler given to the constructor. addListener and removeListener
 * both check the listener against the type first. notifyListeners hands the type's set to the
 * subclass's dispatch.
 */
package unnamed

import android.os.Handler
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Listeners by event type, notified on a Handler: each type keeps its own set (by the enum's ordinal) and a
 * listener must implement the type's listener class. Split from StoreHelper (R8 merged it there).
 */
abstract class SubscriberRegistry {
    companion object {
        @JvmStatic
        fun checkListenerType(type: Enum<*>, listener: BaseMarker) {
            // A listener that is not an instance of the type's listenerClass throws here, so the
            // mismatch shows up when the listener is added or removed.
            val listenerClass = (type as PlayerEventTypeContract).listenerClass()
            if (!listenerClass.isInstance(listener)) {
                throw RuntimeException(listener.javaClass.simpleName + " must implement the " + listenerClass.simpleName + " interface!")
            }
        }
    }

    var store: Any? = null
    var holder: Any? = null

    constructor(handler: Handler) {
        store = HashMap<Int, CopyOnWriteArraySet<BaseMarker>>()
        holder = handler
    }

    fun addListener(type: Enum<*>, listener: BaseMarker): Boolean {
        checkListenerType(type, listener)
        val ordinal = type.ordinal
        val listeners = store as HashMap<Int, CopyOnWriteArraySet<BaseMarker>>
        // A type's set is created on first use. Removing from a type with no listeners creates an
        // empty set and returns false.
        if (listeners[ordinal] == null) {
            listeners[ordinal] = CopyOnWriteArraySet()
        }
        val set = listeners[ordinal]!!
        return set.add(listener)
    }

    fun removeListener(type: Enum<*>, listener: BaseMarker): Boolean {
        checkListenerType(type, listener)
        val ordinal = type.ordinal
        val listeners = store as HashMap<Int, CopyOnWriteArraySet<BaseMarker>>
        if (listeners[ordinal] == null) {
            listeners[ordinal] = CopyOnWriteArraySet()
        }
        val set = listeners[ordinal]!!
        return set.remove(listener)
    }

    fun notifyListeners(type: Enum<*>, message: BaseMessage) {
        val listeners = (store as HashMap<Int, Set<*>>)[type.ordinal]
        // Posts nothing for a type with no listeners. dispatch gets the live set, so listeners
        // added before the Handler runs it are included.
        if (listeners != null && listeners.size != 0) {
            (holder as Handler).post { dispatch(type, listeners, message) }
        }
    }

    abstract fun dispatch(type: Enum<*>, listeners: Set<*>, message: BaseMessage)
}
