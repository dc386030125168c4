package unnamed

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound one-argument function reference that the home feed hands to its view holders for their
 * actions (IntentHandler is the one the feed builds). Click listeners pass the tapped view.
 */
abstract class FeedActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    fun onClick(view: View?) {
        invoke(view)
    }
}
