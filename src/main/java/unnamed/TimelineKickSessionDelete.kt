package unnamed

/** The calendar timeline's delete of a kick tracker session, run in its view model's scope. */
class TimelineKickSessionDelete(
    private val viewModel: AppCalendarViewModel,
    private val session: EventItem,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        viewModel.deleteKickTrackerSession(session)
    }
}
