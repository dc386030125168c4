/*
 * A session update carrying the session's event item, which may be null.
 */
package unnamed

data class Session(
    val session: EventItem?,
) : SessionUpdate
