/*
 * A parcelable event payload that holds a note's text along with the identity, date and sync
 * fields of EventPayload.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Note(
    override val userId: String,
    override val childId: String?,
    override val id: Long,
    override val uid: String,
    override val targetDateUtc: Long,
    override val dateCreated: Long,
    override val dateModified: Long,
    override val syncStatus: SyncStatus,
    val text: String
) : EventPayload, Parcelable
