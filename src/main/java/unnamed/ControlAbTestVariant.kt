package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The control arm of the welcome screen test: the plain welcome screen, identified by [id] and
 * the tracking [tactic].
 */
data class ControlAbTestVariant(
    override val id: String?,
    override val tactic: String,
) : CarouselItem {

    override fun describeContents(): Int = 0

    /** Written in the order [ModelParcelCreator] reads it back: id, then tactic. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(tactic)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ControlAbTestVariant> =
            @Suppress("UNCHECKED_CAST")
            (ModelParcelCreator(6) as Parcelable.Creator<ControlAbTestVariant>)
    }
}
