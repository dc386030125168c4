package unnamed

import android.view.View

import com.fenvetix.abtests.entity.StageDetailFlexibleMessages
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsBaseFragment

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference that forwards flexible message clicks to the stage details fragment
class FlexibleMessageBinder(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int
) :
    FunctionReferenceImpl(
        arity,
        receiver,
        ownerClass,
        name,
        signature,
        flags,
    ), Function2<View, StageDetailFlexibleMessages.Message, Any?> {
    /**
     * Always calls onFlexibleMessageClick, whatever name or signature was passed in. The receiver
     * must be a StageDetailsBaseFragment, or this throws ClassCastException.
     */
    override fun invoke(view: View, message: StageDetailFlexibleMessages.Message) {
        (this.receiver as StageDetailsBaseFragment).onFlexibleMessageClick(view, message)
    }
}
