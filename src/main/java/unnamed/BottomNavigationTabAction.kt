/*
 * Carries a main tab and an optional arguments bundle across Android components as a Parcelable.
 * writeToParcel writes the tab's enum name and then the bundle, and CREATOR supplies the matching
 * reader.
 */
package unnamed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class BottomNavigationTabAction(
    val tab: MainTab,
    val arguments: Bundle?
) : Parcelable
{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The tab is stored by enum name rather than ordinal, and a reader must take the string
        // before the bundle.
        dest.writeString(this.tab.name)
        dest.writeBundle(this.arguments)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<BottomNavigationTabAction> = ParcelableFactory(27) as Parcelable.Creator<BottomNavigationTabAction>
    }
}
