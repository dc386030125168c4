package unnamed

/**
 * What each action of the calendar's speed-dial menu does; every action is told the calendar mode
 * the menu was opened in. The main button's action runs when the menu is toggled.
 */
class FabMenuClickListener(
    val onAddNewEventClickProvider: (CalendarMode) -> Unit,
    val onAddNewEventAppointmentClickProvider: (CalendarMode) -> Unit,
    val onAddNewEventSymptomsClickProvider: (CalendarMode) -> Unit,
    val onAddNewEventNoteClickProvider: (CalendarMode) -> Unit,
    val onAddBumpieClickProvider: (CalendarMode) -> Unit,
    val onAddKickTrackerClickProvider: (CalendarMode) -> Unit,
    val onAddGrowthTrackerRecordClickProvider: (CalendarMode) -> Unit,
)
