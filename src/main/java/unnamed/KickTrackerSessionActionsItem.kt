/*
 * A calendar list item for the actions of one kick tracker session, keyed by that session's id.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class KickTrackerSessionActionsItem(
    private val session: EventItem,
): ListItem5(null) {
    /**
     * Read once at construction; itemId and isSameItem both use it.
     */
    private val sessionId = session.id

    override fun isSameItem(other: ListItem5): Boolean {
        // Equal ids are not enough: the whole session must also be equal.
        return other is KickTrackerSessionActionsItem && sessionId == other.sessionId && session == other.session
    }

    override val layoutRes: Int get() = R.layout.view_holder_calendar_kick_tracker_session_actions

    override val itemId: Any? get() = sessionId
}
