/*
 * Builds a flow chosen by kind for a SymptomTrackerViewModel and sends its emissions into
 * `collector`. Kind 0 turns an Entry's page timestamp and ad context into calendars and runs
 * ActionCoroutine against the repository. Any other kind filters promotions for a DateSelection's
 * date. Each path checks that the collector is still active and then collects through
 * CaseDispatcher as case 1 or 2.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

suspend fun CalendarSyncLambda2(
  kind: Int,
  viewModel: SymptomTrackerViewModel,
  collector: FlowCollector<Any?>,
  value: Any?,
) {
  when (kind) {
    0 -> {
      val entry = value as Entry
      val metadata = entry.calendarPage
      val instance = Calendar.getInstance()
      instance.timeInMillis = metadata.contentSegment.timestamp
      val calendar = CalendarUtils.toCalendar(metadata.adContext)
      val dependencies = viewModel.repository as ViewModelFactory5

      val actionFlow = FlowBuilder(ActionCoroutine(dependencies, instance, calendar, null, 0))
      FlowChecks.ensureActive(collector)
      actionFlow.collect(CaseDispatcher(collector, 1))
    }
    else -> {
      val data = value as DateSelection
      val promotions = viewModel.dataSource as DefaultPromotionsDataSource
      val selectedDate = data.date
      val user = data.user
      // The calendar is null when there is no user or when the user has no media source.
      val calendar = if (user != null) CommonUtils2.getMediaSource(user)?.let { CalendarUtils.toCalendar(it) } else null
      val filter = CalendarPromotionFilter(true, promotions, selectedDate, calendar, null)
      val flow = FlowBuilder(filter)
      FlowChecks.ensureActive(collector)
      flow.collect(CaseDispatcher(collector, 2))
    }
  }
}
