/*
 * Parcelable pair of optional link text and a required URL.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReadMore(
    val text: String?,
    val url: String
) : Parcelable
