package unnamed

import android.os.Parcelable

/**
 * A calendar entry the user logged: an Appointment, a Note or a Symptom. Each is stored as one
 * row of the Events table, and these are the columns the three share.
 */
sealed interface EventPayload : Identifiable2 {
    val userId: String
    val childId: String?
    override val id: Long
    val uid: String
    val targetDateUtc: Long
    val dateCreated: Long
    val dateModified: Long
    val syncStatus: SyncStatus
}
