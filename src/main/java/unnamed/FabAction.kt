package unnamed

/** An entry of the home feed's floating action menu, in the order the menu shows them. */
enum class FabAction {
    AddNoteEvent,
    AddAppointmentEvent,
    AddSymptomsEvent,
    AddBumpie,
    AddKickTrackerSession,
    AddContractionTimer,
    AskMidwife,
}
