package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The calendar's quick-add menu: the menu button (add_new_event), the scrim behind the open menu
 * and the seven quick-add buttons, as FabMenuHolder shows and hides them and
 * CalendarEventClickListener handles their taps.
 */
class FabMenuBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val menuFab: FloatingActionButton,
    @JvmField val scrim: View,
    @JvmField val addNoteFab: ExtendedFloatingActionButton,
    @JvmField val addAppointmentFab: ExtendedFloatingActionButton,
    @JvmField val addSymptomsFab: ExtendedFloatingActionButton,
    @JvmField val addBumpieFab: ExtendedFloatingActionButton,
    @JvmField val contractionTimerFab: ExtendedFloatingActionButton,
    @JvmField val kickTrackerFab: ExtendedFloatingActionButton,
    @JvmField val askMidwifeFab: ExtendedFloatingActionButton,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = root
}
