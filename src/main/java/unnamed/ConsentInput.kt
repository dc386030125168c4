/*
 * A parcelable pair of a consent name and whether it is granted.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Input(
    val consentName: String,
    val isGranted: Boolean,
) : Parcelable
