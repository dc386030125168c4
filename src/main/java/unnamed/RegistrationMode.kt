package unnamed

import android.os.Parcelable

/**
 * How the user signs up: trying to conceive, pregnant (with a due date) or parenting (with a
 * birth date). Carried between the sign-up screens as a Parcelable extra and kept in the sign-up
 * view model's saved state; each mode carries the A/B variant the sign-up screens were shown in.
 */
sealed interface RegistrationMode : Parcelable {
    val abTestVariant: AbTestVariant

    fun variant(): AbTestVariant = abTestVariant
}
