/*
 * Wraps one baby name and its kind as a list row: identity is the name's id, and sameness needs
 * equal name and kind.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

internal class BabyNameCard constructor(val name: BabyName, val kind: Gender2) : ListItem5(null) {

    val babyId = name.id

    override fun isSameItem(other: ListItem5) = other is BabyNameCard && name == other.name && kind == other.kind

    override val layoutRes: Int
        get() = R.layout.view_holder_baby_names_card_name

    override val itemId: Any?
        get() = babyId
}
