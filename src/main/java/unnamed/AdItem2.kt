/*
 * A story entry that carries only a placement and an optional content stage; every other Story
 * property is a fixed empty or default value. Parceling writes the placement name, then the stage.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class AdItem2(
    override val placement: StoriesSource,
    val contentStage: StageDay?
) : Story {

    /**
     * Not a constructor parameter, so the data-class equals, hashCode and copy ignore it, and each
     * copy gets a fresh value.
     */
    override val id: String = StringUtils.newId()
    override val thumbnail: ImageContent = ImageContent("", null)
    override val sortOrder = 0
    override val title = ""
    override val stages: List<String> = emptyList()
    override val categories: List<Category2> = emptyList()
    override val rotationWeeks: List<Int> = emptyList()
    override val isCompleted = false

    override fun toString() = "Ad(placement=$placement, contentStage=$contentStage)"

    /**
     * The field order here must match what CREATOR reads back: placement name first, then
     * contentStage.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(placement.name)
        writeParcelable(contentStage, flags)
    }

    override fun describeContents() = 0

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AdItem2> = ParcelCreator(9) as Parcelable.Creator<AdItem2>
    }
}
