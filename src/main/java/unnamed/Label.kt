package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A button or link label of a lead-gen offer: the text shown (may hold HTML) and the label that
 * analytics reports for it.
 */
@Parcelize
data class Label(val text: String, val analyticsLabel: String) : Parcelable
