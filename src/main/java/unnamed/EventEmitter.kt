// Part of the analytics tracker stand-in (package unnamed, as its callers name it): the emitter of one
// tracker namespace. It holds the payloads the tracker hands it until an emit run; while
// [emittingPaused] is set, a run leaves them queued. Nothing is sent: an emit run logs what it drains.
package unnamed

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class EventEmitter(val context: Context, val namespace: String) {
    /** The background executor's tag that the emitter's runs are queued under. */
    val tag: String = "Emitter-$namespace"

    /** Set while the tracker must not send: SnowplowManager pauses it until tracking is known to be on. */
    val emittingPaused: AtomicBoolean = AtomicBoolean(false)

    private val pending = ConcurrentLinkedQueue<Any>()

    /** Queues one payload for the next emit run. */
    fun add(payload: Any) {
        pending.add(payload)
    }

    /** One emit run: drains the queued payloads unless emitting is paused. */
    fun flush() {
        if (emittingPaused.get()) return
        while (true) {
            val payload = pending.poll() ?: break
            Log.d("Snowplow", "[$namespace] emitted $payload")
        }
    }
}
