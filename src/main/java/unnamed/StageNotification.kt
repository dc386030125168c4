/*
 * Plain data for one stage notification: its text, link, stage mapping and timestamp.
 */
package unnamed

public data class StageNotification(
    val id: Long,
    val title: String,
    val teaser: String,
    val stageMappingId: String,
    val targetUrl: String,
    val timestamp: Long
)
