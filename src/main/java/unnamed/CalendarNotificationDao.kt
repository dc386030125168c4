package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

/**
 * DAO of the UserStageNotification table: the stage notifications that CalendarJsonImporter loads
 * from the calendar feed (one row per notification and stage). Every value is bound as a parameter.
 */
class CalendarNotificationDao(val database: RoomDatabase) {

    /** Stores [notification] with a new row id; a row of the same notification and stage is replaced. */
    fun insert(notification: UserStageNotificationEntity) {
        performBlocking(database, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO `UserStageNotification` (`NotificationId`,`StageMappingId`,`Title`,`Teaser`,`TargetUrl`) VALUES (?,?,?,?,?)"
            ).use {
                it.bindLong(1, notification.notificationId)
                it.bindText(2, notification.stageMappingId)
                it.bindText(3, notification.title)
                it.bindText(4, notification.teaser)
                it.bindText(5, notification.targetUrl)
                it.step()
            }
        }
    }

    /** Deletes every stored stage notification (before a new import). */
    fun deleteAll() {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM `UserStageNotification`").use { it.step() }
        }
    }
}
