package unnamed

import android.app.Application
import com.fenvetix.pregnancytracker.R
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

/**
 * The look-ahead list's weeks for the user [AppViewModel]'s state follows (kind 3, the only one
 * built): for a pregnancy, each week from the current one on that has editorial content, as its
 * week range (a DateItem at the week's first day) followed by that content (EditorialContent3), as
 * CalendarViewModel finds its peek-ahead weeks through the stage generator. Any other user has none.
 */
class ProfileStateLambda(
    private val viewModel: AppViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val user = value as User2?
        val child = user?.let { BabyProfileUtils.getActiveChild(it) }
        if (child == null || !StageUtils.isPregnancy(user.getMetadata())) {
            collector.emit(emptyList<Timestamped>())
            return
        }
        // The active pregnancy's birth date is the due date.
        val due = child.birthdateTimestamp
        val now = System.currentTimeMillis()
        val resources = viewModel.getApplication<Application>().resources
        // Each editorial content belongs to the first stage it lists, as the calendar repository
        // matches it.
        val weeks = viewModel.tracker.getEditorialEvents()
            .groupBy { it.stageNames.split(",").first().trim() }
            .mapNotNull { (stageKey, contents) ->
                val start = viewModel.repository.findDay(due, "$stageKey-1")?.takeIf { it.key == stageKey }
                    ?: return@mapNotNull null
                // A week with no day 7, or whose day 7 has already ended, is left out.
                val end = viewModel.repository.findDay(due, "$stageKey-7")?.takeIf { it.endMillis + 86_400_000L > now }
                    ?: return@mapNotNull null
                val label = resources.getQuantityString(
                    R.plurals.app_calendar__label__week, start.weekNumber, start.weekNumber
                ).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                val range = "${DateFormatter.format(start.endMillis)} - ${DateFormatter.format(end.endMillis)}"
                start.endMillis to listOf<Timestamped>(DateItem(start.endMillis, label, range)) +
                    contents.map { EditorialContent3(start.endMillis, it) }
            }
            .sortedBy { it.first }
            .flatMap { it.second }
        collector.emit(weeks)
    }
}
