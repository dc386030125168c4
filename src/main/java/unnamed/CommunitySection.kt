package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * The community part of a tools guide (feeding or sleep, by [type]): the forum groups that its
 * groups list screen shows under [screenTitle], tracked as [trackingPageName]. Passed between
 * screens as a Parcelable; read from the guide's JSON (ContentJson2.community).
 */
data class CommunitySection(
    val type: GuideType,
    val screenTitle: String?,
    val trackingPageName: String?,
    val groups: List<Group>,
) : Parcelable {

    /** One forum group of the section: opening it opens the group [id]. */
    data class Group(
        val id: Int,
        val title: String,
    )

    override fun describeContents(): Int = 0

    /** The field order here must match what CREATOR reads back; the groups follow their count. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(screenTitle)
        parcel.writeString(trackingPageName)
        parcel.writeInt(groups.size)
        groups.forEach {
            parcel.writeInt(it.id)
            parcel.writeString(it.title)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommunitySection> {
            override fun createFromParcel(parcel: Parcel): CommunitySection {
                val type = GuideType.valueOf(parcel.readString()!!)
                val screenTitle = parcel.readString()
                val trackingPageName = parcel.readString()
                val size = parcel.readInt()
                val groups = ArrayList<Group>(size)
                repeat(size) { groups.add(Group(parcel.readInt(), parcel.readString()!!)) }
                return CommunitySection(type, screenTitle, trackingPageName, groups)
            }

            override fun newArray(size: Int): Array<CommunitySection?> = arrayOfNulls(size)
        }
    }
}
