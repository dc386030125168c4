package unnamed

/**
 * One entry of the calendar's kick session list (FlowStep2 kind 12 turns the list into the
 * calendar's session days): a kick-counting session, or none, which stands for today.
 */
sealed interface KickSessionState

/** No kick session: the entry counts for today. */
object NoSession : KickSessionState

/** A kick-counting session: the entry counts for the day the session started. */
data class KickSessionEntry(val session: KickSession) : KickSessionState
