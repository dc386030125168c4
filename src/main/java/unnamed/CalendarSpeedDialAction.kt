package unnamed

import android.view.View
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The calendar tabs' speed dial over their shared binding: the main FAB that opens it, the overlay
 * behind the open menu, and its six action FABs in menu order. The first three (appointment,
 * symptoms, note) always show when it opens; the other three (bumpie, kick session, growth record)
 * follow the speed dial config. MiscHelpers does the setup, collapse and state updates.
 */
class CalendarSpeedDialAction(private val binding: AppCalendarLookAheadBinding) {

    val mainFab: FloatingActionButton get() = binding.calendarAddNewEvent

    val backdrop: View get() = binding.fabOverlay

    val fabFirst: ExtendedFloatingActionButton get() = binding.calendarAddNewEventAppointment

    val fabSecond: ExtendedFloatingActionButton get() = binding.calendarAddNewEventSymptoms

    val fabThird: ExtendedFloatingActionButton get() = binding.calendarAddNewEventNote

    val fabFourth: ExtendedFloatingActionButton get() = binding.calendarAddBumpie

    val fabFifth: ExtendedFloatingActionButton get() = binding.calendarAddKicks

    val fabSixth: ExtendedFloatingActionButton get() = binding.calendarAddGrowthTrackerRecord

    fun setupFabMenu(onToggle: () -> Any?, listener: FabMenuClickListener, mode: CalendarMode) {
        MiscHelpers.setupFabMenu(this, onToggle, listener, mode)
    }

    fun collapseFabMenu() {
        MiscHelpers.collapseFabMenu(this)
    }

    fun updateFabMenuState(expanded: Boolean, state: FabMenuState) {
        MiscHelpers.updateFabMenuState(this, expanded, state)
    }
}
