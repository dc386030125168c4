/*
 * Links a notification and stage mapping to its title, teaser and target URL.
 */
package unnamed

data class UserStageNotificationEntity(
    val id: Long,
    val notificationId: Long,
    val stageMappingId: String,
    val title: String,
    val teaser: String,
    val targetUrl: String
)
