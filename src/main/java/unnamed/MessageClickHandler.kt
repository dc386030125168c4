/*
 * Function reference that forwards a view and a flexible stage message to the receiver's
 * onFlexibleMessageClick and returns Unit.
 */
package unnamed

import android.view.View
import com.fenvetix.abtests.entity.StageDetailFlexibleMessages
import kotlin.jvm.internal.FunctionReferenceImpl

class MessageClickHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<View, StageDetailFlexibleMessages.Message, Any?> {

    /**
     * The receiver must be a BabySizeStageDetailsFragment; any other receiver makes the cast throw
     * a ClassCastException.
     */
    override fun invoke(p1: View, p2: StageDetailFlexibleMessages.Message): Any? {
        (this.receiver as BabySizeStageDetailsFragment).onFlexibleMessageClick(p1, p2)
        return Unit
    }

}
