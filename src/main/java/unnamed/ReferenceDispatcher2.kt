package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A one-argument function reference bound to [receiver]; [kind] selects the function. Kind 2 is
 * RecyclerView.getChildViewHolder (the sticky header decoration maps child views to their holders).
 */
class ReferenceDispatcher2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            2 -> (receiver as RecyclerView).getChildViewHolder(p1 as View)
            // No other kind is created.
            else -> throw IllegalStateException("Unknown function reference kind $kind")
        }
}
