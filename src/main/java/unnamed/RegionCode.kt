package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegionCode(val code: String, val name: String?) : Parcelable {
    /**
     * A region with no name displays its code instead.
     */
    override fun toString() = name ?: code

    /** What a form shows for this region: its name, or its code when it has none. */
    val description: String
        get() = name ?: code

    companion object {
        @JvmField
        val DEFAULT_REGION = RegionCode("", "non-US")
    }
}
