package unnamed

/** The calendar view's delete of a kick tracker session, run in its view model's scope. */
class CalendarKickSessionDelete(
    private val viewModel: CalendarTask,
    private val session: EventItem,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        viewModel.deleteKickTrackerSession(session)
    }
}
