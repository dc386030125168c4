/*
 * Timestamped data value that carries an EntryType alongside its timestamp.
 */
package unnamed

data class NoEntries(
    override val timestamp: Long,
    val type: EntryType
) : Timestamped
