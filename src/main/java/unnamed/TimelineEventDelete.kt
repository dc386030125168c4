package unnamed

/** The calendar timeline's delete of a calendar event, run in its view model's scope. */
class TimelineEventDelete(
    private val viewModel: AppCalendarViewModel,
    private val event: EventPayload,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        viewModel.deleteEvent(event)
    }
}
