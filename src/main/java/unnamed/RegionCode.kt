/*
 * Parcelable region that pairs a code with an optional name, printed as the name when present.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegionCode(val code: String, val name: String?) : Parcelable {
    override fun toString() = name ?: code

    companion object {
        @JvmField
        val DEFAULT_REGION = RegionCode("", "non-US")
    }
}
