package unnamed

/** The calendar timeline's filter choice, handed to its view model in the view model's scope. */
class TimelineFilterSelect(
    private val viewModel: AppCalendarViewModel,
    private val filter: CalendarFilter,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        viewModel.selectFilter(filter)
    }
}
