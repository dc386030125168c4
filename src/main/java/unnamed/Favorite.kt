/*
 * Parcelable BabyNameEvent wrapping one BabyName, which babyNameEntry also returns.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Favorite(override val babyName: BabyName): BabyNameEvent, Parcelable {
    fun babyNameEntry() = babyName
}
