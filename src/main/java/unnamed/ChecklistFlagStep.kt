/*
 * Turns each upstream flow value into a UI value and sends it downstream, with one branch per
 * kind: a checklist task request, a community header UI state, a content-collection visibility
 * flag, or a point-history UI state built from pages. Each branch casts the incoming value to the
 * type it expects, so the upstream flow must match the kind or the cast throws. Feature flags are
 * read from app resources on every emit, not cached.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R

// Maps each incoming value to a UI value and forwards it to [next]; [kind] selects the mapping.
class ChecklistFlagStep(
    val next: FlowCollector<Any?>,
    val application: PregBabyApplication,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val content = value as ContentBundle
                var checklistRequest: ChecklistTaskRequest? = null
                if (application.resources.getBoolean(R.bool.feature_flag__checklist)) {
                    val metadata = content.metadata
                    val userSegment = metadata.userSegment
                    if (BabyProfileUtils.isPregnancyDay(userSegment)) {
                        checklistRequest = ChecklistTaskRequest(
                            metadata.child.childId,
                            metadata.user.globalId,
                            userSegment.key
                        )
                    }
                }
                // Null is emitted rather than skipped when the checklist flag is off or the
                // segment is not a pregnancy day.
                next.emit(checklistRequest)
            }
            1 -> {
                val data = value as CommunityData
                val uiState = when (val header = data.profileHeader) {
                    is ConsentLoading -> LoadingState<Any?>()
                    is ConsentDisabledState -> EmptyState()
                    is ApiError -> ErrorStates.toUiState(header, application, null)
                    is ApiSuccess<*> -> UiStateContent(data, true)
                }

                next.emit(uiState)
            }
            2 -> {
                val contentBundle = value as ContentBundle
                // Both the pregnancy mode and the content collection flag must hold for true.
                val show = contentBundle.metadata.user.mode is PregnancyChildHolder
                        && application.resources.getBoolean(R.bool.feature_flag__content_collection)

                next.emit(show)
            }
            else -> {
                val allPointPages = value as List<*>
                val firstResult = allPointPages.firstOrNull() as ConsentFeedData?
                val pageResults = allPointPages.filterIsInstance<ApiSuccess<*>>()
                // An empty page list or a disabled first page yields EmptyState.
                val uiState = if (allPointPages.isNotEmpty() && firstResult !is ConsentDisabledState) {
                    // The error is shown only when the first page failed and no page succeeded;
                    // otherwise successful pages render even if other pages failed.
                    if (firstResult is ApiError && pageResults.isEmpty()) {
                        ErrorStates.toUiState(firstResult, application, null)
                    } else {
                        val allEntries = pageResults.flatMap { (it.data as LoyaltyPointHistoryPage).entries.map { entry -> entry as LoyaltyEntry } }
                        // Entries whose date is -1 are dropped before grouping.
                        val datedItems = allEntries.filter { it.date != -1L }

                        // Entries are grouped by formatted date string, in first-seen order, and
                        // each group takes the date of its first entry, so two entries with
                        // different raw dates but the same formatted date end up in one group.
                        val listItems = datedItems
                            .groupBy { MiscHelpers.formatIsoDate(it.date) }
                            .map { (_, points) -> EntriesByDate(points.first().date, points) }

                        // The last page sets the paging state: loading while it is loading or
                        // disabled, an error state if it failed, or whether another page exists.
                        val votingEnabled: Any = when (val lastResult = allPointPages.last() as ConsentFeedData) {
                            is ConsentLoading, is ConsentDisabledState -> LoadingState<Any?>()
                            is ApiError -> ErrorStates.toUiState(lastResult, application, null)
                            is ApiSuccess<*> -> {
                                val pageResult = lastResult.data as LoyaltyPointHistoryPage
                                LoadedState(pageResult.hasNextPage)
                            }
                        }

                        UiStateContent(PointHistoryData(listItems, votingEnabled), true)
                    }
                } else {
                    EmptyState()
                }

                next.emit(uiState)
            }
        }
    }

}
