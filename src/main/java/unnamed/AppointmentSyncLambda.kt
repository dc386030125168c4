/*
 * Turns a calendar API response into a result object, and decides which symptom-timeline state to
 * show: loading, failed, empty, locked or a built timeline.
 */
package unnamed

import android.app.Application

/**
 * An ApiError goes to errorResult with a null third argument. An ApiSuccess builds state from its
 * data, the enabled flag and the user's timestamp (null when there is no user), then wraps it in
 * LazyResult with true.
 */
internal suspend fun AppointmentSyncLambda(
    application: Application,
    viewModel: CalendarViewModel,
    result: ApiResult<CalendarResponse>,
    enabled: Boolean,
    user: User?
): Any? = when (result) {
    is ApiError -> errorResult(result, application, null)
    is ApiSuccess -> LazyResult(
        viewModel.buildState(
            result.data,
            enabled,
            user?.let { userTimestamp(it) }
        ),
        true
    )
}

internal suspend fun SymptomStateLambda(
    viewModel: SymptomVisualizationViewModel,
    syncState: SyncState,
    inputData: VisualizationInputData?,
    viewItems: List<AbstractTimelineViewItem>?,
    expanded: Boolean
): SymptomState? {
    if (inputData == null) return null

    val contentStage = inputData.contentStage

    val items = viewItems ?: return null

    // A week past the user's current week returns SymptomInsightsLocked even when items exist.
    if (contentStage.weekNumber > inputData.userStage.weekNumber) return SymptomInsightsLocked

    if (items.isNotEmpty()) {
        return viewModel.buildTimeline(
            contentStage, items, inputData.contentStageFirstDay.endMillis, expanded, viewModel.userSource,
            viewModel.symptomStore
        )
    }

    // Only reached when the item list is empty. Running and Initial both map to loading, so an
    // empty list shows loading until the sync ends.
    return when (syncState) {
        SyncState.Running,
        SyncState.Initial -> SymptomInsightsLoading
        SyncState.Failed -> SymptomInsightsLoadFailed
        SyncState.Synced -> SymptomInsightsEmpty
    }

}
