package unnamed

import android.view.MenuItem
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.navigation.NavigationBarView

/**
 * The stage pages' bottom tabs (StageNavViewHolder): a tap on one of the four tab ids passes that
 * tab and the bound item's stage id to the holder's callback and returns true; other ids return
 * false, leaving them to other handlers. (This role stood merged in CallbackDispatcher2, kind 21.)
 */
class StageTabSelectionListener(
    @JvmField val holder: StageNavViewHolder,
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val onTabSelected = holder.onItemSelected
        // A null item passes stage id 0L to the tab callback.
        val tabsItem = holder.item as StageNavItem?
        val count = tabsItem?.stageId ?: 0L
        when (item.itemId) {
            R.id.summary -> {
                onTabSelected.invoke(StageDetailsActivity.StageTab.Summary, count)
                return true
            }
            R.id.babySize -> {
                onTabSelected.invoke(StageDetailsActivity.StageTab.BabySize, count)
                return true
            }
            R.id.yourBaby -> {
                onTabSelected.invoke(StageDetailsActivity.StageTab.YourBaby, count)
                return true
            }
            R.id.yourBody -> {
                onTabSelected.invoke(StageDetailsActivity.StageTab.YourBody, count)
                return true
            }
        }
        return false
    }
}
