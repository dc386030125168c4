/*
 * Parcelable set of optional tracking fields for a content item; each defaults to null, so callers
 * set only the ones they know.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentTrackingMetadata(
    val feedType: String? = null,
    val position: Int? = null,
    val appArea: String? = null,
    val stageDay: StageDay? = null,
    val contentType: String? = null,
    val internalSubSource: String? = null
) : Parcelable
