/*
 * Parcelable symptom entry for a user and an optional child, carrying sync metadata plus free text
 * and a list of symptom items.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Symptom(
    override val userId: String,
    override val childId: String?,
    override val id: Long,
    override val uid: String,
    override val targetDateUtc: Long,
    override val dateCreated: Long,
    override val dateModified: Long,
    override val syncStatus: SyncStatus,
    val text: String,
    val symptomItems: List<SymptomItem2>
) : Parcelable, EventPayload {

    /**
     * Constructor for a new entry: id is fixed at 0L and syncStatus at SyncStatus.New, and
     * targetDate is stored as targetDateUtc.
     */
    constructor(
        userId: String,
        childId: String?,
        uid: String,
        targetDate: Long,
        dateCreated: Long,
        dateModified: Long,
        text: String,
        symptomItems: List<SymptomItem2>
    ) : this(
        userId,
        childId,
        0L,
        uid,
        targetDate,
        dateCreated,
        dateModified,
        SyncStatus.New,
        text,
        symptomItems
    )
}
