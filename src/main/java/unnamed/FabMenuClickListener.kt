package unnamed

/**
 * What the calendar tabs' speed dial does on a click: the main FAB adds an event, the six action
 * FABs add an appointment, symptoms, a note, a bumpie, a kick session or a growth record. Each
 * action gets the calendar mode (tab) the menu was set up for.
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

/**
 * The speed dial actions of the calendar timeline, in its order: symptoms, event, appointment,
 * note, bumpie, kick session, and the last FAB's action (the timeline collapses the menu there).
 */
@Suppress("FunctionName")
fun FabMenuActions(
    onSymptoms: (CalendarMode) -> Unit,
    onEvent: (CalendarMode) -> Unit,
    onAppointment: (CalendarMode) -> Unit,
    onNote: (CalendarMode) -> Unit,
    onBumpie: (CalendarMode) -> Unit,
    onKickSession: (CalendarMode) -> Unit,
    onLast: (CalendarMode) -> Unit,
): FabMenuClickListener = FabMenuClickListener(
    onAddNewEventClickProvider = onEvent,
    onAddNewEventAppointmentClickProvider = onAppointment,
    onAddNewEventSymptomsClickProvider = onSymptoms,
    onAddNewEventNoteClickProvider = onNote,
    onAddBumpieClickProvider = onBumpie,
    onAddKickTrackerClickProvider = onKickSession,
    onAddGrowthTrackerRecordClickProvider = onLast,
)
