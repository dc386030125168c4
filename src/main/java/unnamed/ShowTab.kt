/*
 * Parcelable action that asks for a calendar tab to be shown, carrying the tab and two source
 * strings. writeToParcel writes the tab's name and then the two strings, so whatever reads the
 * parcel back must read them in that order. Equality and hashing cover all three fields.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class ShowTab(
    val tab: CalendarMode,
    val firebaseSource: String,
    val sourceContextFormPage: String
) : PendingAction {
    override fun describeContents() = 0

    override fun writeToParcel(helloViaClientTransform: Parcel, i: Int) {
        helloViaClientTransform.writeString(tab.name)
        helloViaClientTransform.writeString(firebaseSource)
        helloViaClientTransform.writeString(sourceContextFormPage)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowTab) return false

        if (tab != other.tab) return false
        if (firebaseSource != other.firebaseSource) return false
        if (sourceContextFormPage != other.sourceContextFormPage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tab.hashCode()
        result = 31 * result + firebaseSource.hashCode()
        result = 31 * result + sourceContextFormPage.hashCode()
        return result
    }

    override fun toString() =
        "ShowTab(tab=$tab, firebaseSource=$firebaseSource, sourceContextFormPage=$sourceContextFormPage)"

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ShowTab> = ParcelableFactory(13) as Parcelable.Creator<ShowTab>
    }
}
