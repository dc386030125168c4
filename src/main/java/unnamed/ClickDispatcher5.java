/*
 * Routes a view click to one of several callbacks, using an integer action fixed at construction
 * to decide how to cast the two captured objects and what to pass on. Each handled case reads the
 * item currently bound to a view holder at click time and pulls one value out of it. It then
 * invokes a Kotlin function with that value, returning silently when the item or the value is
 * null. An action without a case throws IllegalStateException, so callers must pass a handled
 * value.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.fenvetix.abtests.entity.LoyaltyCharmType;
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;


/* Shared click listener; {@code action} selects how the two captured objects are handled. */
public final class ClickDispatcher5 implements View.OnClickListener {
    public final Object second;

    /**
     * The meaning of first and second depends on action: for 2, 3 and 9 first is a
     * MultiTypeViewHolder3 and second a Function1, while for 7 they are a HomeModuleViewHolder and
     * a CharmHolder.
     */
    public ClickDispatcher5(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    /**
     * Branch selector for onClick. Values 0 to 10, 12 and 13 have their own cases; any other
     * value does nothing.
     */
    public final int action;
    public final Object first;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        switch (action) {
            case 2:
                MultiTypeViewHolder3 holder = (MultiTypeViewHolder3) first;
                Function1 pillAction = (Function1) second;
                // The item is read when the click happens, so a holder rebound to another item
                // passes that item's group instead.
                ToolsGroupItem item3 = (ToolsGroupItem) holder.item;
                if (item3 == null) {
                    return;
                }
                RankedItem group2 = item3.getToolsGroup();
                if (group2 == null) {
                    return;
                }
                pillAction.invoke(group2);
                return;
            case 3:
                MultiTypeViewHolder3 holder2 = (MultiTypeViewHolder3) first;
                Function1 function1 = (Function1) second;
                LullabiesTileItem lullabiesTileItem = (LullabiesTileItem) holder2.item;
                if (lullabiesTileItem == null) {
                    return;
                }
                String title = lullabiesTileItem.getTitle();
                if (title == null) {
                    return;
                }
                function1.invoke(title);
                return;
            case 7:
                HomeModuleViewHolder moduleHolder = (HomeModuleViewHolder) first;
                CharmHolder charmHolder = (CharmHolder) second;
                // The callback here is the holder's sharedCountView cast to Function2, not second;
                // second only supplies the charm type held by its view.
                CardsState cardsState = (CardsState) moduleHolder.item;
                if (cardsState == null) {
                    return;
                }
                boolean enabled = cardsState.isLoyaltyProgramUserOptedIn;
                LoyaltyCharmType loyaltyCharmType2 = charmHolder.charmView.getLoyaltyCharmType();
                ((Function2) moduleHolder.sharedCountView).invoke(loyaltyCharmType2, enabled);
                return;
            case 9:
                MultiTypeViewHolder3 holder6 = (MultiTypeViewHolder3) first;
                Function1 scrollRequest = (Function1) second;
                TitleState titleState = (TitleState) holder6.item;
                if (titleState == null) {
                    return;
                }
                // Unlike case 3, the title is passed on without a null check.
                scrollRequest.invoke(titleState.getTitle());
                return;
            default:
                throw new IllegalStateException("ClickDispatcher5: no kind " + action);
        }
    }
}
