package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so each Topic2 must itself be parcelable.
 */
@Parcelize
data class ContentCollectionCategory(val name: String, val topics: List<Topic2>) : Parcelable
