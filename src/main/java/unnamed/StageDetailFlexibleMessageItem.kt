/*
 * List item for one stage-detail flexible message. Its id and its layout are both the
 * flexible-message view holder layout, and its content counts as unchanged while the message stays
 * equal.
 */
package unnamed

import com.fenvetix.abtests.entity.StageDetailFlexibleMessages
import com.fenvetix.pregnancytracker.R

class StageDetailFlexibleMessageItem(val message: StageDetailFlexibleMessages.Message) : ListItem5(null) {

    override val itemId: Any = R.layout.view_holder_stage_details_flexible_message

    override val layoutRes: Int
        get() = R.layout.view_holder_stage_details_flexible_message

    override fun isSameContent(other: ListItem5): Boolean =
        other is StageDetailFlexibleMessageItem && message == other.message
}
