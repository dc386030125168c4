package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A child of the current user, with its local sync state.
 */
@Parcelize
data class UserChild(
        val dbId: Long,
        val childId: Long,
        val birthdate: String,
        val birthdateTimestamp: Long,
        val isFake: Boolean,
        val isActive: Boolean,
        val isBirthReported: Boolean,
        val stageDay: StageDay,
        val name: String?,
        val gender: Gender3,
        val imageUrl: String?,
        val stageLetterEmail: Boolean,
        val bulletInEmail: Boolean,
        val trackingMetadata: TrackingMetadata,
        val dateCreated: Long,
        val dateUpdated: Long,
        val syncStatus: SyncStatus3
) : Parcelable
