/*
 * Empty-state model holding a message text and optional extra data.
 */
package unnamed

internal data class Message(
    val message: String,
    val data: Any? = null
) : EmptyStateModel
