/*
 * Coroutine event loop for a thread that blocks until a result arrives. When completion is
 * signalled from any other thread, the blocked thread is unparked so it can wake and continue.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class ParkingEventLoop(
    context: CoroutineContext,
    private val blockedThread: Thread,
    @JvmField
    val completion: CompletionSink<*>
) : e0(context, true)
{

    // Wakes the blocked thread when completion happens on another thread.
    override fun c(value: Any?) {
        val currentThread = Thread.currentThread()
        // A completion on the blocked thread itself needs no unpark, because that thread is
        // running at that moment and not parked.
        if (currentThread != this.blockedThread) {
            val blockedThread = this.blockedThread
            LockSupport.unpark(blockedThread)
        }
    }

}
