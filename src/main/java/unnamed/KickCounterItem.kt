/*
 * List item that wraps a kick counter module and is compared by that module's equality.
 */
package unnamed

import com.fenvetix.abtests.entity.KickCounterModule
import com.fenvetix.pregnancytracker.R

internal class KickCounterItem(val module: KickCounterModule) : ListItem5(null) {

    override fun isSameItem(other: ListItem5): Boolean {
        return other is KickCounterItem && module == other.module
    }

    /**
     * Reusing the layout id means every KickCounterItem shares one item id.
     */
    override val itemId get() = layoutRes

    override val layoutRes: Int = R.layout.view_holder_stage_details_kick_counter_module
}
