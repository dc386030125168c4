/*
 * Parcelable bundle of category entries plus the set of selected topics.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentCollectionData(
        val categories: List<Parcelable>,
        val selectedTopics: Set<Topic2>
) : Parcelable
