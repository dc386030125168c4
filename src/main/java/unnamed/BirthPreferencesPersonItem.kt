/*
 * A list entry for one birth-preferences person, drawn with the person view-holder layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class BirthPreferencesPersonItem(
    val person: BirthPreferences.Person,
    val status: String,
    val loggedOut: Boolean,
    val personCount: Int,
) : ListItem5(null) {

    /**
     * The id is the person's name, so two people with the same name get the same id.
     */
    override val itemId: Any? = person.name

    override val layoutRes: Int = R.layout.view_holder_birth_preferences_person

    /**
     * An entry counts as unchanged only if all four fields match, so any change to one of them
     * redraws it.
     */
    override fun isSameItem(other: ListItem5): Boolean =
        other is BirthPreferencesPersonItem &&
                person == other.person &&
                status == other.status &&
                loggedOut == other.loggedOut &&
                personCount == other.personCount
}
