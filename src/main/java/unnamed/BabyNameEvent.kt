package unnamed

import android.os.Parcelable

/**
 * A reaction to a baby name (like, dislike, favorite or removal) that the baby names screens send
 * and keep pending until saved.
 */
interface BabyNameEvent : Parcelable {
    val babyName: BabyName
}
