package unnamed

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt

/** OkHttp's EventListener.Factory that hands every call the same listener, R8 merged into CallbackAdapter; split by role, a library internal. */
class CallEventListenerFactory(val target: Any, val kind: Int) : EventListener.Factory {
    override fun create(call: Call): EventListener {
        return _UtilJvmKt.b(target as EventListener, call)
    }

}
