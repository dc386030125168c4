package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * The baby names game's affirmation card (a [BabyNameAffirmationItem]): shows the affirmation's
 * text, grown in over 200 ms as a name card is. It can be swiped like a name card
 * (BabyNamesSwipeCallback reports it as an affirmation); [onCardViewShown] hears once that the card
 * was shown.
 */
class AffirmationCardViewHolder(
    itemView: View,
    onCardViewShown: Function1<Any?, Any?>,
) : BaseViewHolder(itemView, OnceEventFilter(0, onCardViewShown)), BabyNamesCardViewHolder {

    private val text: TextView = itemView.findViewById(R.id.text)

    override fun bindItem(item: ListItem5, position: Int) {
        itemView.scaleX = 0f
        itemView.scaleY = 0f
        itemView.animate().scaleX(1f).scaleY(1f).setDuration(200L).start()
        // The affirmation item carries its text as its payload.
        text.text = item.payload as? CharSequence
    }
}
