/*
 * Zero-argument function reference bound to a SessionCookies receiver that returns that receiver's
 * auth token each time it is invoked.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverAccessorRef(arity: Int, receiver: Any?, owner: Class<*>, name: String,
                          signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Any?> {
    override fun invoke(): Any? {
        // Throws if the bound receiver is not a SessionCookies.
        return (this.receiver as SessionCookies).getAuthToken()
    }
}
