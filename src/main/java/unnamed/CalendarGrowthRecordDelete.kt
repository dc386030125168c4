package unnamed

/** The calendar view's delete of a growth tracker record, run in its view model's scope. */
class CalendarGrowthRecordDelete(
    private val viewModel: CalendarTask,
    private val record: GrowthTrackerRecord,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        viewModel.deleteGrowthTrackerRecord(record)
    }
}
