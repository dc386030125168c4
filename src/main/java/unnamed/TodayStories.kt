/*
 * Records the chosen story ids, the default story and its stage, and writes them to a Parcel in
 * that order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class TodayStories(
    val selectedStoryIds: ArrayList<String>,
    val defaultStoryId: String,
    val contentStage: StageDay
) : TodayStoryState {

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeStringList(selectedStoryIds)
        destination.writeString(defaultStoryId)
        destination.writeParcelable(contentStage, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodayStories> = ParcelCreator(8) as Parcelable.Creator<TodayStories>
    }
}
