package unnamed

import android.view.View

/**
 * The baby names game's first tutorial card (view_holder_baby_names_card_tutorial_1_initial): a
 * card whose content is its layout, grown in over 200 ms as a name card is. It can be swiped like a
 * name card (BabyNamesSwipeCallback reports it as a tutorial card); [onCardViewShown] hears once
 * that the card was shown.
 */
class TutorialViewHolder(
    itemView: View,
    onCardViewShown: Function1<Any?, Any?>,
) : BaseViewHolder(itemView, OnceEventFilter(1, onCardViewShown)), BabyNamesCardViewHolder {

    override fun bindItem(item: ListItem5, position: Int) {
        itemView.scaleX = 0f
        itemView.scaleY = 0f
        itemView.animate().scaleX(1f).scaleY(1f).setDuration(200L).start()
    }
}
