/*
 * Common parcelable contract for carousel items: an optional id and a tactic.
 */
package unnamed

import android.os.Parcelable

sealed interface CarouselItem : Parcelable {
    val id: String?
    val tactic: String
}
