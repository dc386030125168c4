package unnamed

import android.view.View
import android.widget.FrameLayout
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

class GrowthTrackerClickListener2(val activity: GrowthTrackerActivity, val recordId: Long): View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity) {
            (binding.fab as FloatingActionButton).tag = null
            // Sets growthTackerHasSeenOverlay to true. The lambda supplies the record id captured when this
            // listener was built.
            StoredValue.updateValue((AppComponentHolder.appComponent.providerC.get() as AppPreferences).growthTackerHasSeenOverlay, true, { recordId })
            (binding.overlayContainer as FrameLayout).visibility = View.GONE
        }
    }
}
