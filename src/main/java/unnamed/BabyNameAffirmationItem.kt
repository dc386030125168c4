/*
 * A list row showing an affirmation text. Two rows match when their texts are equal, and the text
 * is also the payload.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

internal class BabyNameAffirmationItem(
    val text: String
) : ListItem5(null) {
    override val layoutRes: Int = R.layout.view_holder_baby_names_card_affirmation

    override fun isSameItem(item: ListItem5): Boolean = item is BabyNameAffirmationItem && text == item.text

    override val payload: Any get() = text
}
