package unnamed

import android.os.Parcelable

/**
 * One consent of a consent feed, as a form shows it: a checkbox ([ConsentCheckbox]) or the text
 * by the submit button ([Submission]).
 */
interface Consent7 : Parcelable {
    /** Whether the consent starts ticked. */
    val defaultState: Boolean
    val isRequired: Boolean
    val name: String
    val sortOrder: Int
}
