/*
 * A list row for kick-session controls, matched to other rows by its optional session. Its payload
 * is the layout resource, which is the same for every instance.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

internal class KickTrackerSessionControlItem(
    val session: KickSession?
) : ListItem5(null) {
    override val layoutRes: Int = R.layout.view_holder_kick_tracker_session_control

    override fun isSameItem(item: ListItem5): Boolean = item is KickTrackerSessionControlItem && session == item.session

    override val payload: Any get() = layoutRes
}
