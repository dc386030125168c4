/*
 * Routes a click to one handler chosen by action, casting the two captured objects, first and
 * second, to the types that branch expects. Most branches pull data from a bound item or holder
 * and hand it to a callback, skipping the call when the holder has no item. One branch applies a
 * constraint binder to a dialog's layout, and two dismiss a snackbar and mark a flag holder as
 * shown. The three fields are set once in the constructor and only read afterwards.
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
/**
 * Kinds of ClickDispatcher5 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedClickDispatcher5 implements View.OnClickListener {
    /**
     * Its type depends on action: a data item, a callback function, a dialog binding or a
     * snackbar.
     */
    public final Object second;

    /**
     * Arguments come in the order action, first, second, and must match the casts of the chosen
     * branch.
     */
    public DetachedClickDispatcher5(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    /**
     * Branch selector for onClick. Values 0 to 10, 12 and 13 have their own cases; any other
     * value does nothing.
     */
    public final int action;
    /**
     * Holds the host, view holder, constraint binder or flag holder, depending on action.
     */
    public final Object first;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        // Values 2, 3, 7, 9 and 11 have no case and fall through to default, which returns without
        // doing anything.
        switch (action) {
            case 0:
                ConsentToggleHost host = (ConsentToggleHost) first;
                ConsentToggleData item = (ConsentToggleData) second;
                // The consent state goes first and the item id second.
                host.toggleListener.invoke(item.consentState, item.id);
                return;
            case 1:
                ConsentToggleHost host2 = (ConsentToggleHost) first;
                ToolsGroupTileItem item2 = (ToolsGroupTileItem) second;
                // This case uses the same toggleListener as case 0 but passes a tile and its title
                // instead.
                host2.toggleListener.invoke(item2.getTile(), item2.getTitle());
                return;
            case 4:
                DetachedCardViewHolder4 holder3 = (DetachedCardViewHolder4) first;
                Function2 clickAction = (Function2) second;
                ValuePair valuePair = (ValuePair) holder3.item;
                // An unbound holder with no item makes the click a no-op.
                if (valuePair == null) {
                    return;
                }
                clickAction.invoke(valuePair.first, valuePair.second);
                return;
            case 5:
                DetachedCardViewHolder4 holder4 = (DetachedCardViewHolder4) first;
                Function3 onClickAction = (Function3) second;
                ValuePair valuePair2 = (ValuePair) holder4.item;
                if (valuePair2 == null) {
                    return;
                }
                // The charm type comes from the LoyaltyCharmView in the binding at click time and
                // sits between the pair's first and third values.
                LoyaltyCharmType loyaltyCharmType = ((LoyaltyCharmView) ((LayoutBinding2) holder4.binding).fourthView).getLoyaltyCharmType();
                onClickAction.invoke(valuePair2.first, loyaltyCharmType, valuePair2.third);
                return;
            case 6:
                MultiTypeViewHolder2 holder5 = (MultiTypeViewHolder2) first;
                Function2 clickAction2 = (Function2) second;
                SplitterListItem splitterListItem = (SplitterListItem) holder5.item;
                if (splitterListItem == null) {
                    return;
                }
                // The splitter and its style are read from the bound item and passed in that
                // order.
                clickAction2.invoke(splitterListItem.getSplitter(), splitterListItem.getSplitterStyle());
                return;
            case 8:
                ConstraintBinder binder = (ConstraintBinder) first;
                DialogBinding binding = (DialogBinding) second;
                // The binder's constraints are applied to the dialog's ConstraintLayout, with null
                // as the second argument.
                binder.applyTo((ConstraintLayout) binding.constraints, null);
                return;
            case 10:
                MultiTypeViewHolder2 holder7 = (MultiTypeViewHolder2) first;
                Function1 onSearchClick = (Function1) second;
                UkAddressItem ukAddressItem = (UkAddressItem) holder7.item;
                if (ukAddressItem == null) {
                    return;
                }
                AddressData addressData = ukAddressItem.getItem();
                // The address item and its inner address both have to be non-null before
                // onSearchClick runs.
                if (addressData == null) {
                    return;
                }
                onSearchClick.invoke(addressData);
                return;
            case 12:
                FlagHolder flagHolder = (FlagHolder) first;
                CustomSnackbar snackbar = (CustomSnackbar) second;
                // The snackbar is dismissed on every click; only the first click also flips the
                // flag, e.g. wasShown false becomes true, and a later click just dismisses and
                // returns.
                snackbar.dismiss();
                if (flagHolder.wasShown) {
                    return;
                }
                flagHolder.wasShown = true;
                return;
            // Case 13 does the same work as case 12.
            case 13:
                FlagHolder flagHolder2 = (FlagHolder) first;
                CustomSnackbar snackbar2 = (CustomSnackbar) second;
                snackbar2.dismiss();
                if (flagHolder2.wasShown) {
                    return;
                }
                flagHolder2.wasShown = true;
                return;
            default:
                // The consent SDK's and the chat SDK's clicks, which R8 had merged into this
                // listener, are ConsentSdkClickListener and CrispClickListener.
                return;
        }
    }
}
