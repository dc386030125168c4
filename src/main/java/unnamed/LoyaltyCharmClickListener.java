/*
 * Click handler for loyalty charm views. On a click it reads the holder's bound CardsState and,
 * when one is present, passes the clicked view's charm type and the state's opted-in flag to the
 * callback. A selector of 0 uses the first layout binding's footer and any other value uses the
 * second; a click with no bound item does nothing.
 */
package unnamed;

import android.view.View;

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;

import kotlin.jvm.functions.Function2;

public final class LoyaltyCharmClickListener implements View.OnClickListener {
    public final Function2 callback;
    public final int selector;
    public final BoundViewHolder state;

    public LoyaltyCharmClickListener(BoundViewHolder state, Function2 callback, int selector) {
        this.selector = selector;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Function2 callback = this.callback;
        BoundViewHolder state2 = this.state;
        // The selector picks which of the two charm views was clicked.
        switch (this.selector) {
            case 0:
                // The item is read at click time rather than in the constructor, so the value
                // reflects whatever the holder is bound to when the view is tapped.
                CardsState cardsState = (CardsState) state2.item;
                if (cardsState != null) {
                    boolean isSelected = cardsState.isLoyaltyProgramUserOptedIn;
                    callback.invoke(((LoyaltyCharmView) ((LayoutBinding) ((LayoutBinding3) state2.payload).first).footer).getLoyaltyCharmType(), Boolean.valueOf(isSelected));
                    return;
                }
                return;
            default:
                CardsState cardsState2 = (CardsState) state2.item;
                if (cardsState2 != null) {
                    boolean isSelected2 = cardsState2.isLoyaltyProgramUserOptedIn;
                    callback.invoke(((LoyaltyCharmView) ((LayoutBinding) ((LayoutBinding3) state2.payload).second).footer).getLoyaltyCharmType(), Boolean.valueOf(isSelected2));
                    return;
                }
                return;
        }
    }
}
