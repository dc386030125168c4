/*
 * A Parcelable that holds a sleep guide's two article sections, its community section and its
 * lullaby flag. writeToParcel and CREATOR must keep the same field order, or fields will be read
 * in the wrong order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class SleepGuideData(
    val strategies: ToolsGuideDataArticles?,
    val needs: ToolsGuideDataArticles?,
    val community: CommunitySection?,
    val hasLullabies: Boolean
) : Parcelable {

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Each nullable part is written as a marker int: 0 for null, or 1 followed by the part's own
     * data. For example, with only needs set and hasLullabies true the output is 0, 1, needs data,
     * 0, 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (strategies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            strategies.writeToParcel(dest, flags)
        }
        if (needs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            needs.writeToParcel(dest, flags)
        }
        if (community == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            community.writeToParcel(dest, flags)
        }
        dest.writeInt(if (hasLullabies) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SleepGuideData> {
            override fun createFromParcel(parcel: Parcel): SleepGuideData {
                // Arguments are evaluated left to right, so each marker read comes just before its
                // part's data.
                return SleepGuideData(
                    if (parcel.readInt() == 0) null else ToolsGuideDataArticles.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ToolsGuideDataArticles.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CommunitySection.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 1
                )
            }

            override fun newArray(size: Int): Array<SleepGuideData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
