package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A wrapper model that provides an attached rank information for a [GrowthRecord].
 */
@Parcelize
data class RecordWithAdditionalData(
    val record: GrowthRecord,
    val displayInImperialUnits: Boolean,
    val rank: Int,
    val age: String,
    val gender: Gender3
) : Parcelable
