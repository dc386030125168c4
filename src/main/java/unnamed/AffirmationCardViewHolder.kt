package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * The baby names game's affirmation card (layout view_holder_baby_names_card_affirmation): the
 * affirmation's text. It can be swiped like a name card (BabyNamesSwipeCallback reports it as an
 * affirmation).
 */
class AffirmationCardViewHolder(itemView: View) : BaseViewHolder(itemView, null), BabyNamesCardViewHolder {

    private val text: TextView = itemView.findViewById(R.id.text)

    override fun bindItem(item: ListItem5, position: Int) {
        text.text = (item as BabyNameAffirmationItem).text
    }
}
