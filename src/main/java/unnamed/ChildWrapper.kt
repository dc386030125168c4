package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The user's mode when the child is born: parenting, with the [child] it is about.
 */
data class ChildWrapper(val child: UserChild) : UserChildProvider {

    override fun getUserChild(): UserChild = child

    override fun describeContents(): Int = 0

    /** Only the child is written, as PregnancyChildHolder writes its own. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        child.writeToParcel(parcel, flags)
    }

    override fun toString(): String = "Child(child=$child)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildWrapper> = object : Parcelable.Creator<ChildWrapper> {
            override fun createFromParcel(source: Parcel): ChildWrapper =
                ChildWrapper(parcelableCreator<UserChild>().createFromParcel(source))

            override fun newArray(size: Int): Array<ChildWrapper?> = arrayOfNulls(size)
        }
    }
}
