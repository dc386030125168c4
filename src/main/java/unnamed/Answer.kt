/*
 * Parcelable answer with its text, optional response title and text, vote count and sort position.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Answer(
    val id: Long,
    val text: String,
    val responseTitle: String?,
    val responseText: String?,
    val votesCount: Long,
    val sortOrder: Int
) : Parcelable
