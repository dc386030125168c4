/*
 * List view holder for a row containing a bottom navigation bar. The constructor finds the bar,
 * removes its icon tint and connects item selection to a StageTabSelectionListener that holds this
 * holder and the onItemSelected callback. bindItem then keeps the bar in step with the item by
 * selecting the menu entry that matches the item's StageTab.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.functions.Function2;

public final class StageNavViewHolder extends BaseViewHolder
{
    public final ViewBindingHolder binding;
    public final Function2 onItemSelected;

    public StageNavViewHolder(final View view, final Function2 onItemSelected) {
        super(view, null);
        view.getClass();
        this.onItemSelected = onItemSelected;
        final BottomNavigationView bottomNav = (BottomNavigationView)ViewBindings.findChildViewById(view, R.id.bottomNav);
        // Without the bottomNav child, the helper is called with the resource name in the message,
        // and throw null makes sure construction never continues.
        if (bottomNav == null) {
            PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bottomNav)));
            throw null;
        }
        this.binding = new ViewBindingHolder((FrameLayout)view, bottomNav, 12);
        // A null tint list makes the Material navigation bar draw each icon in its own colors.
        bottomNav.setItemIconTintList(null);
        // The listener receives this holder, so it can reach the stored onItemSelected callback.
        bottomNav.setOnItemSelectedListener(new StageTabSelectionListener(this));
    }

    @Override
    public final void bindItem(final ListItem5 listItem5, final int n) {
        // The item must be a StageNavItem, otherwise the cast throws ClassCastException; a null
        // item throws at the getClass check.
        final StageNavItem item = (StageNavItem)listItem5;
        item.getClass();
        final BottomNavigationView bottomNavigationView = (BottomNavigationView)this.binding.view;
        final StageDetailsActivity.StageTab tab = item.selectedTab;
        int selectedItemId = 0;
        switch (tab) {
            case Summary: {
                selectedItemId = R.id.summary;
                break;
            }
            case BabySize: {
                selectedItemId = R.id.babySize;
                break;
            }
            case YourBaby: {
                selectedItemId = R.id.yourBaby;
                break;
            }
            case YourBody: {
                selectedItemId = R.id.yourBody;
                break;
            }
            // An unmatched tab goes to the thrower, and the early return keeps the selection from
            // being changed.
            default: {
                ErrorThrower.throwNoWhenBranch();
                return;
            }
        }
        bottomNavigationView.setSelectedItemId(selectedItemId);
    }
}
