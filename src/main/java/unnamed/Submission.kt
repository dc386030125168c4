/*
 * Parcelable consent entry whose Consent7 members come from the constructor, alongside the consent
 * type lists, error message, title, label, visibility and placement. toString prints the name
 * Submit.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Submission(
    override val defaultState: Boolean,
    val consentTypes: List<String>,
    val consentTypesIfNotChecked: List<String>,
    override val isRequired: Boolean,
    val errorMessage: String?,
    override val name: String,
    val title: String?,
    val text: Label,
    override val sortOrder: Int,
    val isVisible: Boolean,
    val placement: Placement,
) : Consent7 {
    override fun toString(): String =
        "Submit(defaultState=$defaultState, consentTypes=$consentTypes, " +
            "consentTypesIfNotChecked=$consentTypesIfNotChecked, isRequired=$isRequired, " +
            "errorMessage=$errorMessage, name=$name, title=$title, text=$text, sortOrder=$sortOrder, " +
            "isVisible=$isVisible, placement=$placement)"
}
