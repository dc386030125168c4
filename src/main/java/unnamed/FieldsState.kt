/*
 * Parcelable form state holding text and boolean values in insertion-ordered maps.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FieldsState(
    val texts: LinkedHashMap<String, String>,
    val booleans: LinkedHashMap<String, Boolean>,
) : Parcelable
