package unnamed

import android.os.Parcel
import android.os.Parcelable

/** The stories screen opened on one deep-linked story, at [slideId] when the link names a slide. */
data class StoriesData(
    val storyId: String,
    val slideId: String?,
) : TodayStoryState {

    /** Story id then slide id, the order ParcelCreator(6) reads them back. */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(storyId)
        destination.writeString(slideId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesData> = ParcelCreator(6) as Parcelable.Creator<StoriesData>
    }
}
