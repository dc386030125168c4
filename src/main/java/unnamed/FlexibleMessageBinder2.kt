package unnamed

import android.view.View
import com.fenvetix.abtests.entity.StageDetailFlexibleMessages

/**
 * Adapts the receiver's onFlexibleMessageClick into a two-argument function taking the clicked
 * view and its message.
 */
class FlexibleMessageBinder2(
    val receiver: StageDetailsYourBodyFragment
) : Function2<View, StageDetailFlexibleMessages.Message, Unit> {
    override fun invoke(view: View, message: StageDetailFlexibleMessages.Message) =
        receiver.onFlexibleMessageClick(view, message)
}
