package unnamed

/**
 * The look-ahead list's delete of a calendar event: the calendar repository keeps the row and
 * marks it deleted, so the sync reports the deletion.
 */
class LookAheadEventDelete(
    private val viewModel: AppViewModel,
    private val event: EventPayload,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        viewModel.tracker.softDeleteEvent(event)
    }
}
