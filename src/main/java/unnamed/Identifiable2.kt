package unnamed

import android.os.Parcelable

/** A parcelable calendar item with a numeric id (editorial content shown on the calendar). */
interface Identifiable2 : Parcelable {
    val id: Long
}
