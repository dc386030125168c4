/*
 * Runs one of two actions on a shared Ref, chosen by kind. Kind 0 passes the ref to
 * RealWebSocket.c; any other kind passes the queued list's size to FormatUtils.format with a flush
 * message.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import okhttp3.internal.ws.RealWebSocket

class ConsentFlushAction(
    @JvmField val queueRef: Ref.ObjectRef<*>,
    @JvmField val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val objectRef = this.queueRef
                return RealWebSocket.c(objectRef)
            }
            else -> {
                // Throws if element is null or is not a List.
                val list = this.queueRef.element as List<*>
                val resource: Int = list.size
                return FormatUtils.format(resource, "onConsentChanged: flushing ", " queued items")
            }
        }
    }
}
