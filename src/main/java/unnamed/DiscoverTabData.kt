package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.fenvetix.abtests.entity.AfcDiscoverTabUiType

/**
 * The stories screen opened from the Discover tab: the ids of the stories shown there, the one
 * tapped, and the tab's layout (grid or carousel).
 */
data class DiscoverTabData(
    val selectedStoryIds: List<String>,
    val defaultStoryId: String,
    val uiType: AfcDiscoverTabUiType,
) : TodayStoryState {

    /** Story ids, default id, then the layout by name, the order ParcelCreator(7) reads them back. */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeStringList(selectedStoryIds)
        destination.writeString(defaultStoryId)
        destination.writeString(uiType.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverTabData> = ParcelCreator(7) as Parcelable.Creator<DiscoverTabData>
    }
}
