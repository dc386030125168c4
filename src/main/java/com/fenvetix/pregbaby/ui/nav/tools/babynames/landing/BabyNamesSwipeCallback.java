/*
 * Lets ItemTouchHelper swipe baby-name cards and ad-waterfall cards, and turns each finished swipe
 * into an undo, like or nope animation on the activity. Every other view holder gets no movement
 * flags. Dragging stays off, because onMove always returns false and long-press drag is disabled.
 * The card type passed to the activity comes from the view holder's class.
 */
package com.fenvetix.pregbaby.ui.nav.tools.babynames.landing;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import unnamed.AffirmationCardViewHolder;
import unnamed.BabyNamesCardViewHolder;
import unnamed.BabyNameViewHolder;
import unnamed.SecondaryTutorialViewHolder;
import unnamed.TutorialViewHolder;

public final class BabyNamesSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final BabyNamesActivity activity;

    /**
     * 13 is UP (1) + LEFT (4) + RIGHT (8). DOWN (2) is left out, so a downward swipe never reaches
     * onSwiped.
     */
    public BabyNamesSwipeCallback(BabyNamesActivity activity) {
        // up | left | right for both drag and swipe
        super(13, 13);
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Card holders are matched by class, but ad cards by view type, which in this adapter
        // equals the layout resource id. Returning 0 gives a holder no swipe or drag.
        return viewHolder instanceof BabyNamesCardViewHolder
                ? super.getMovementFlags(recyclerView, viewHolder)
                // Ad waterfall cards can be swiped as well, anything else is ignored
                : viewHolder.getItemViewType() == R.layout.view_holder_baby_names_ad_waterfall ?
                super.getMovementFlags(recyclerView, viewHolder) : 0;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A swipe counts once the card has moved 15% of its size, for example 150 px on a 1000 px
        // wide card. ItemTouchHelper's default is half.
        return .15f;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means no move is ever accepted, so cards are never reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction values match the flags set in the constructor. An ad-waterfall holder is
        // none of the listed classes, so it is passed a null card type.
        switch (direction) {
            case 1: // up
                activity.animateUndo(BabyNamesActivity.InputSource2.Swipe, viewHolder instanceof BabyNameViewHolder ?
                        BabyNamesActivity.CardType.Name
                        : viewHolder instanceof AffirmationCardViewHolder ? BabyNamesActivity.CardType.Affirmation
                        : (viewHolder instanceof TutorialViewHolder || viewHolder instanceof SecondaryTutorialViewHolder) ? BabyNamesActivity.CardType.Tutorial : null);
                break;
            case 8: // right
                activity.animateLike(BabyNamesActivity.InputSource2.Swipe, viewHolder instanceof BabyNameViewHolder ?
                        BabyNamesActivity.CardType.Name
                        : viewHolder instanceof AffirmationCardViewHolder ? BabyNamesActivity.CardType.Affirmation
                        : (viewHolder instanceof TutorialViewHolder || viewHolder instanceof SecondaryTutorialViewHolder) ? BabyNamesActivity.CardType.Tutorial : null);
                break;
            case 4: // left
                activity.animateNope(BabyNamesActivity.InputSource2.Swipe, viewHolder instanceof BabyNameViewHolder ?
                        BabyNamesActivity.CardType.Name
                        : viewHolder instanceof AffirmationCardViewHolder ? BabyNamesActivity.CardType.Affirmation
                        : (viewHolder instanceof TutorialViewHolder || viewHolder instanceof SecondaryTutorialViewHolder) ? BabyNamesActivity.CardType.Tutorial : null);
                break;
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Without this, a long press could start a drag even though onMove rejects every move.
        return false;
    }
}
