/*
 * Maps each member value from [source] to the calendar filters that member may use and emits that
 * list downstream. [collect] passes every source value through [emit], which also reads and may
 * reset the view model's selected filter. Any filter the list drops as selected is switched back
 * to All before the list is emitted.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The calendar timeline's filter choices for each member of [source] (the R8-merged FeatureStateFlow
 * kind 4 with its collector, FeatureStateCollector kind 0, whose CalendarFilterViewModel host is the
 * timeline's view model): the filters the member's stage and the tools' flags allow.
 */
class CalendarFiltersFlow(val source: Flow<Any?>, val viewModel: AppCalendarTimelineViewModel) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collection of this flow collects [source] again and handles its values one at a
        // time, in order.
        source.collect { value -> emit(collector, value) }
    }

    private suspend fun emit(target: FlowCollector<Any?>, value: Any?) {
                val viewModel = viewModel
                val selectedFilter = viewModel.selectedFilter
                // A null member gives an empty list, and the selected filter is left as it is.
                val member = value as User2?
                val filters = if (member == null) {
                    emptyList<CalendarFilter>()
                } else {
                    // Filtering the enum's entries keeps their declared order, so All comes first
                    // whenever a member is present.
                    val list = CalendarFilter.entries.filter { filter ->
                        when (filter) {
                            CalendarFilter.All,
                            CalendarFilter.Symptoms,
                            CalendarFilter.Appointment,
                            CalendarFilter.Note -> true
                            // Needs the kick tracker resource flag and a pregnancy stage of week
                            // 28 or later: week 27 leaves it out, week 28 keeps it.
                            CalendarFilter.KickTracker -> {
                                if (!viewModel.application.resources
                                        .getBoolean(R.bool.feature_flag__tools__kick_tracker)
                                ) {
                                    false
                                } else {
                                    // With no active child the stage is null and the filter is
                                    // dropped; the same holds in every stage check below.
                                    val stage = BabyProfileUtils.getActiveChild(member)?.stage
                                    stage != null && StageUtils.isPregnancy(stage) && stage.weekNumber >= 28
                                }
                            }
                            CalendarFilter.Bumpie -> {
                                val stage = BabyProfileUtils.getActiveChild(member)?.stage
                                stage != null && (StageUtils.isPregnancy(stage) || StageUtils.isBaby(stage))
                            }
                            // Needs the growth tracker flag and a baby stage; a pregnancy alone
                            // never qualifies.
                            CalendarFilter.GrowthTracker -> {
                                if (!viewModel.application.resources
                                        .getBoolean(R.bool.feature_flag__tools__growth_tracker)
                                ) {
                                    false
                                } else {
                                    val stage = BabyProfileUtils.getActiveChild(member)?.stage
                                    stage != null && StageUtils.isBaby(stage)
                                }
                            }
                            CalendarFilter.Milestones -> {
                                val stage = BabyProfileUtils.getActiveChild(member)?.stage
                                stage != null && (StageUtils.isPregnancy(stage) || StageUtils.isBaby(stage))
                            }
                        }
                    }
                    // Example: KickTracker is selected and the stage moves from pregnancy week 30
                    // to baby, so KickTracker leaves the list and the selection becomes All.
                    if (!list.contains(selectedFilter.value)) {
                        selectedFilter.emit(CalendarFilter.All)
                    }
                    list
                }
                target.emit(filters)
    }
}
