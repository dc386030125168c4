/*
 * Parcelable user data: an optional explanation and an optional list to share.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserData(
    val explanation: String?,
    val infoToShare: List<String>?,
) : Parcelable
