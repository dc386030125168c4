package unnamed

import android.os.Parcelable
import java.util.Calendar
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
) : Parcelable {

    /** The child's local id (its row in the database, [dbId]). */
    val id: Long
        get() = dbId

    /** The child's stage day. */
    val stage: StageDay
        get() = stageDay

    /** The key of the child's stage day, as stage-details links carry it. */
    val stageKey: String
        get() = stageDay.key

    /** The birth (or due) date in epoch milliseconds. */
    val birthDate: Long
        get() = birthdateTimestamp

    /** True while the child is a pregnancy (not born yet). */
    val isPregnancy: Boolean
        get() = StageUtils.isPregnancyStage(stageDay)

    /** The birth (or due) date as a calendar of the device's time zone. */
    fun toCalendar(): Calendar = Calendar.getInstance().apply { timeInMillis = birthdateTimestamp }
}
