/*
 * Parcelable editorial text, keyed by id and tagged with week range and stage names.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditorialContent(override val id: Long, val text: String, val weekRange: String, val stageNames: String): Identifiable2, Parcelable
