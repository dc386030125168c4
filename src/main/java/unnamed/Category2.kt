/*
 * Parcelable category data: an id, a title and an integer sort order.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category2(
    val id: String,
    val title: String,
    val sortOrder: Int,
) : Parcelable
