/*
 * Parcelable BabyNameEvent carrying one BabyName, with no other state.
 */
package unnamed

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Like(
        override val babyName: BabyName
) : BabyNameEvent
