/*
 * Immutable record of a timelapse file: its ids, owner, child, title, local file name, options and
 * creation time.
 */
package unnamed

data class TimelapseFileEntity(
    val id: Long,
    val uuid: String,
    val userId: String,
    val childId: Long,
    val title: String,
    val localFileName: String,
    val includeAudio: Boolean,
    val includeDescription: Boolean,
    val dateCreated: Long,
)
