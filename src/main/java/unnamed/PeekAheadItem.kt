/*
 * A list entry for peek-ahead data whose id is its layout resource. Every PeekAheadItem therefore
 * reports the same id, and isSameItem compares the data instead.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class PeekAheadItem(val peekAheadData: PeekAheadData) : ListItem5(null) {

    override val itemId: Any
        get() = R.layout.view_holder_stage_details_peek_ahead

    override val layoutRes: Int
        get() = R.layout.view_holder_stage_details_peek_ahead

    override fun isSameItem(item: ListItem5): Boolean {
        return item is PeekAheadItem && peekAheadData == item.peekAheadData
    }

}
