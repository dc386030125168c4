package unnamed

/** The calendar timeline's delete of a growth tracker record, run in its view model's scope. */
class TimelineGrowthRecordDelete(
    private val viewModel: AppCalendarViewModel,
    private val record: GrowthTrackerRecord,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        viewModel.deleteGrowthTrackerRecord(record)
    }
}
