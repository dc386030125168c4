package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's data that an address capture gathers or starts from: name and postal address. Every
 * field may be missing; a capture that only knows the state fills that one.
 */
@Parcelize
data class Artwork(
    val firstName: String?,
    val lastName: String?,
    val streetAddress1: String?,
    val streetAddress2: String?,
    val city: String?,
    val county: String?,
    val state: String?,
    val postcode: String?,
    val country: String?,
) : Parcelable
