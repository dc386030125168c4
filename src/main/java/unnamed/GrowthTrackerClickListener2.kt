package unnamed

import android.view.View
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity

class GrowthTrackerClickListener2(val activity: GrowthTrackerActivity, val recordId: Long): View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity) {
            binding.fab.tag = null
            // Sets growthTackerHasSeenOverlay to true. The lambda supplies the record id captured when this
            // listener was built.
            StoredValue.updateValue((AppComponentHolder.appComponent.providerC.get() as AppPreferences).growthTackerHasSeenOverlay, true, { recordId })
            binding.overlayContainer.visibility = View.GONE
        }
    }
}
