package unnamed

import android.os.Parcelable

/**
 * The photo editor's flow (PhotoEditActivity's "EXTRA.flow"): a bumpie for a pregnancy week
 * ([WeekState]) or a memory for a week or month ([Memory]), with its label. Sealed, as the editor's
 * screen tracking and save event name every flow (this was a Java interface with the same member).
 */
sealed interface ParcelableIdentity : Parcelable {
    fun getLabel(): String?
}
